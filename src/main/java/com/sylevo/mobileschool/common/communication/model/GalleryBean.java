/*
 * Holds one gallery picture record as plain strings, and can move between Android components
 * either through Java serialization or through a Parcel. The Parcel path works in two steps.
 * writeToParcel writes the nine fields in a fixed order. The CREATOR then rebuilds an object
 * through the protected Parcel constructor, which reads them back in that same order. Getters and
 * setters do no checking, so any field may be null.
 */
package com.sylevo.mobileschool.common.communication.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class GalleryBean implements Serializable, Parcelable {
	private String id;
	private String imageUrl;
	private String location;
	private String likeCount;
	private String description;
	private String name;
	private String date;
	private String click;
	private String collection;

	/**
	 * Takes the nine values in the same order the parcel uses. Counts such as likeCount and click
	 * stay strings here, so callers parse them if they need numbers.
	 */
	public GalleryBean(String id, String imageUrl, String location, String likeCount, String description, String name, String date, String click, String collection) {
		this.id = id;
		this.imageUrl = imageUrl;
		this.location = location;
		this.likeCount = likeCount;
		this.description = description;
		this.name = name;
		this.date = date;
		this.click = click;
		this.collection = collection;
	}

	public String getClick() {
		return click;
	}

	public String getCollection() {
		return collection;
	}

	public String getDate() {
		return date;
	}

	public String getDescription() {
		return description;
	}

	public String getId() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getLikeCount() {
		return likeCount;
	}

	public String getLocation() {
		return location;
	}

	public String getName() {
		return name;
	}

	public void setClick(String click) {
		this.click = click;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setLikeCount(String likeCount) {
		this.likeCount = likeCount;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.imageUrl);
		dest.writeString(this.location);
		dest.writeString(this.likeCount);
		dest.writeString(this.description);
		dest.writeString(this.name);
		dest.writeString(this.date);
		dest.writeString(this.click);
		dest.writeString(this.collection);
	}

	/**
	 * Reads the strings in exactly the order writeToParcel wrote them.
	 */
	protected GalleryBean(Parcel in) {
		this.id = in.readString();
		this.imageUrl = in.readString();
		this.location = in.readString();
		this.likeCount = in.readString();
		this.description = in.readString();
		this.name = in.readString();
		this.date = in.readString();
		this.click = in.readString();
		this.collection = in.readString();
	}

	/**
	 * Android looks up this public static field to rebuild parcelled objects and arrays of them.
	 */
	public static final Parcelable.Creator<GalleryBean> CREATOR = new Parcelable.Creator<GalleryBean>() {
		@Override
		public GalleryBean createFromParcel(Parcel source) {
			return new GalleryBean(source);
		}

		@Override
		public GalleryBean[] newArray(int size) {
			// Returns an array of nulls of the given size, which the framework then fills.
			return new GalleryBean[size];
		}
	};
}
