// Stand-in for the device's contacts provider (part of the host): the contacts a run or test gives
// the device, answered to the app's queries of ContactsContract's contacts, phones and emails.
package com.zenderio.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class DeviceContacts extends ContentProvider {

    private final List<String[]> contacts = new ArrayList<>();

    /** A contact: id, name, phone number and email (either may be empty). */
    public void add(String name, String phone, String email) {
        contacts.add(new String[]{String.valueOf(contacts.size() + 1), name, phone, email});
        contacts.sort(Comparator.comparing(contact -> contact[1]));
    }

    /**
     * Unlike the platform's contacts provider, this ignores projection, selection and sortOrder;
     * any URI other than Contacts or Phone gets the email column, with rows matched only by
     * selectionArgs[0] as the contact id.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        if (uri.equals(Contacts.CONTENT_URI)) {
            MatrixCursor cursor = new MatrixCursor(new String[]{Contacts._ID, Contacts.DISPLAY_NAME, Contacts.HAS_PHONE_NUMBER});
            for (String[] contact : contacts) {
                cursor.addRow(new Object[]{contact[0], contact[1], contact[2].isEmpty() ? "0" : "1"});
            }
            return cursor;
        }
        boolean phones = uri.equals(Phone.CONTENT_URI);
        MatrixCursor cursor = new MatrixCursor(new String[]{phones ? Phone.NUMBER : Email.DATA});
        for (String[] contact : contacts) {
            String value = phones ? contact[2] : contact[3];
            if (contact[0].equals(selectionArgs[0]) && !value.isEmpty()) {
                cursor.addRow(new Object[]{value});
            }
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * The platform provider accepts writes, but this stub throws.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }
}
