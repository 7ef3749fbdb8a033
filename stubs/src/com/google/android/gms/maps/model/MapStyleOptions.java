// Stand-in for com.google.android.gms.maps.model.MapStyleOptions (play-services-maps, not on the class path):
// a map style, read from a raw resource.
package com.google.android.gms.maps.model;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;

public final class MapStyleOptions {

    /** Throws Resources.NotFoundException when the style resource can't be read. */
    public static MapStyleOptions loadRawResourceStyle(Context context, int resourceId) throws Resources.NotFoundException {
        try (InputStream in = context.getResources().openRawResource(resourceId)) {
            return new MapStyleOptions();
        } catch (IOException e) {
            throw new Resources.NotFoundException("Can't read style resource " + resourceId + ": " + e);
        }
    }
}
