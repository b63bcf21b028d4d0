/*
 * Version record with build, changelog, several install and update URLs, and a nested BinaryBean
 * size. It is filled either by parsing a JSON string in objectFromData or through the setters, and
 * the getters only return the stored fields.
 */
package com.sylevo.mobileschool.common.communication.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * app版本信息
 */
public class FirVersionInfoResponse implements Serializable {

    private BinaryBean binary;
    private String build;
    private String changelog;
    private String direct_install_url;//安装包链接
    /**
     * direct_install_url, installUrl and install_url are three separate JSON keys; each field is
     * filled only from its own key, so the others may stay null.
     */
    private String installUrl;
    private String install_url;
    private String name;
    private String update_url;
    /**
     * An int holds at most 2147483647; a larger number in the JSON makes Gson throw, and the whole
     * parse fails.
     */
    private int updated_at;
    private String version;
    private String versionShort;

    /**
     * Creates a new Gson on each call; it returns null for a null or empty string and throws
     * JsonSyntaxException on malformed JSON.
     */
    public static FirVersionInfoResponse objectFromData(String str) {

        return new Gson().fromJson(str, FirVersionInfoResponse.class);
    }

    public BinaryBean getBinary() {
        return binary;
    }

    public String getBuild() {
        return build;
    }

    public String getChangelog() {
        return changelog;
    }

    public String getDirect_install_url() {
        return direct_install_url;
    }

    public String getInstallUrl() {
        return installUrl;
    }

    public String getInstall_url() {
        return install_url;
    }

    public String getName() {
        return name;
    }

    public String getUpdate_url() {
        return update_url;
    }

    public int getUpdated_at() {
        return updated_at;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionShort() {
        return versionShort;
    }

    public void setBinary(BinaryBean binary) {
        this.binary = binary;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public void setDirect_install_url(String direct_install_url) {
        this.direct_install_url = direct_install_url;
    }

    public void setInstallUrl(String installUrl) {
        this.installUrl = installUrl;
    }

    public void setInstall_url(String install_url) {
        this.install_url = install_url;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpdate_url(String update_url) {
        this.update_url = update_url;
    }

    public void setUpdated_at(int updated_at) {
        this.updated_at = updated_at;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setVersionShort(String versionShort) {
        this.versionShort = versionShort;
    }

    /**
     * Static nested, so objectFromData can parse it alone from a fragment such as {"fsize":1024}.
     */
    public static class BinaryBean implements Serializable {

        /**
         * 0 when the key is missing; a value above 2147483647 fails the parse.
         */
        private int fsize;

        public static BinaryBean objectFromData(String str) {

            return new Gson().fromJson(str, BinaryBean.class);
        }

        public int getFsize() {
            return fsize;
        }

        public void setFsize(int fsize) {
            this.fsize = fsize;
        }
    }
}
