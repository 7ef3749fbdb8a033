/*
 * Shows the device's contacts that have a phone number so the user can pick friends to invite,
 * with a search box that narrows the list. ReadContact reads the contacts provider on a background
 * thread while a non-cancelable progress dialog blocks the screen; when reading ends, a
 * CotactAdapter is built over the result and attached. The hosting activity's toolbar is reused,
 * with its title changed and its left icon turned into a back arrow. The search box forwards every
 * text change to the adapter's filter, which exists only once loading has finished.
 */
package com.zenderio.drivers.view.InviteFriends;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenderio.drivers.BaseFragment;
import com.zenderio.drivers.R;
import com.zenderio.drivers.api.NetworkManager;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendListFragment extends BaseFragment {
    @BindView(R.id.imgSearchClear)
    ImageView imgSearchClear;
    @BindView(R.id.edt_Search)
    EditText edtSearch;
    @BindView(R.id.fInviteFriends_rv)
    public RecyclerView rvContacts;

    /**
     * Null until ReadContact's onPostExecute creates it.
     */
    CotactAdapter contactAdapter;
    /**
     * Replaced by a fresh list inside getAllContacts on the worker thread; onPostExecute runs
     * after doInBackground returns, so it reads the filled list.
     */
    List<ContactVO> contactVOList = new ArrayList<>();

    ProgressDialog progress;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_invite_friend_list, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fields must be bound before initiliase, which attaches a watcher to edtSearch.
        ButterKnife.bind(this, view);
        initiliase();
        setHeader();
    }

    public void setHeader() {
        mActivity.tv_toolbar_title.setText("Invite a Friends");
        mActivity.imgvToolbarLeft.setImageResource(R.drawable.ic_back_arrow);
        // Replaces the listener the activity binding put on this view, so the icon goes back
        // instead of calling the activity's OnClick.
        mActivity.imgvToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mActivity.onBackPressed();
            }
        });
    }

    private void initiliase() {
        progress = new ProgressDialog(mActivity);
        // onPreExecute shows the dialog on the main thread before the contact read starts.
        new ReadContact().execute();

        edtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Reads the whole current text on each change, so every keystroke re-filters from
                // the full list.
                searching(edtSearch.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    public class ReadContact extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            progress.setMessage("Loading...");
            progress.setCancelable(false);
            progress.show();
        }

        /**
         * Runs off the main thread; it only fills contactVOList and touches no views.
         */
        protected Void doInBackground(Void... param) {
            getAllContacts();
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            contactAdapter = new CotactAdapter(contactVOList, mActivity);
            rvContacts.setLayoutManager(new LinearLayoutManager(mActivity));
            rvContacts.setAdapter(contactAdapter);
            contactAdapter.notifyDataSetChanged();

            progress.dismiss();
        }
    }

    private void getAllContacts() {
        contactVOList = new ArrayList<>();
        ContentResolver cr = mActivity.getContentResolver();
        // Rows are ordered by display name ascending, so the list appears alphabetical.
        Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC");
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // HAS_PHONE_NUMBER comes back as text; any value above zero means at least one
                // number, and contacts without one are skipped entirely.
                int hasPhoneNumber = Integer.parseInt(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER)));

                if (hasPhoneNumber > 0) {
                    String id = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));

                    ContactVO contactVO = new ContactVO();
                    contactVO.setContactName(name);

                    // One extra query per contact, restricted to that contact's id through a bound
                    // selection argument.
                    Cursor phoneCursor = cr.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?",
                            new String[]{id}, null);

                    // Only the first phone row is kept; if none comes back the number stays unset.
                    if (phoneCursor.moveToNext()){
                        String phoneNumberValue = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        contactVO.setContactNumber(phoneNumberValue);
                    }
                    phoneCursor.close();

                    // Read every email id associated with the contact
                    Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ?", new String[]{id}, null);

                    while (emailCursor.moveToNext()) {
                        emailCursor.getString(emailCursor.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                    }
                    emailCursor.close();
                    contactVO.setSelected(false);

                    contactVOList.add(contactVO);
                }
            }
        }
        cursor.close();
    }

    public void searching(String query) {
        contactAdapter.getFilter().filter(query);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels every call queued or running on the dispatcher of the client NetworkManager
        // returns, not only calls made by this screen.
        NetworkManager.getClient().dispatcher().cancelAll();
    }
}
