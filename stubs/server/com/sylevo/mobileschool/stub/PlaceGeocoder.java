/*
 * Stand-in for the platform's map/place service, which has no backend under Robolectric: a shadow of
 * android.location.Geocoder (named in src/test/resources/robolectric.properties) whose name search finds the
 * campus places below by their name or address. A plain stand-in that lets LocationActivity run; not a geocoder.
 */
package com.sylevo.mobileschool.stub;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class PlaceGeocoder {

    private static final String[][] PLACES = {
            {"图书馆", "学府路1号 校本部图书馆"},
            {"图书馆前广场", "学府路1号 校本部中心广场"},
            {"第一教学楼", "学府路1号 校本部东区"},
            {"东区运动场", "学府路1号 校本部东区"},
            {"第一食堂", "学府路1号 校本部西区"},
            {"学生公寓3号楼", "学府路1号 校本部生活区"},
    };

    /**
     * Matches only the six fixed places by substring, never throwing IOException; a null name
     * gives NullPointerException, unlike Geocoder, which throws IllegalArgumentException.
     */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) {
        List<Address> found = new ArrayList<>();
        for (String[] place : PLACES) {
            if (found.size() < maxResults && (place[0].contains(locationName) || place[1].contains(locationName))) {
                Address address = new Address(Locale.CHINA);
                address.setFeatureName(place[0]);
                address.setAddressLine(0, place[1]);
                found.add(address);
            }
        }
        return found;
    }
}
