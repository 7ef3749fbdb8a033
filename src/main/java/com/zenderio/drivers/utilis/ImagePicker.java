package com.zenderio.drivers.utilis;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;

import com.zenderio.drivers.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

// Lets the user pick a picture from the gallery; hands on the path of a file holding it
public class ImagePicker extends DialogFragment {

    public interface onUpdate {
        void set(String path);
    }

    private static final int REQUEST_GALLERY = 101;

    private onUpdate listener;

    public void setListener(onUpdate listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_image_picker, container, false);
        view.findViewById(R.id.image_picker_gallery).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGallery();
            }
        });
        view.findViewById(R.id.image_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        String path = null;
        try {
            if (requestCode == REQUEST_GALLERY && data.getData() != null) {
                path = copyToCache(data.getData());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (path == null) {
            return;
        }
        dismissAllowingStateLoss();
        if (listener != null) {
            listener.set(path);
        }
    }

    // A picked picture is a content Uri: its bytes are copied to a file of the app's cache
    private String copyToCache(Uri uri) throws IOException {
        Context context = getActivity();
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(context.getContentResolver().getType(uri));
        File file = newCacheFile(TextUtils.isEmpty(extension) ? "jpg" : extension);
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return file.getAbsolutePath();
    }

    private File newCacheFile(String extension) {
        return new File(getActivity().getCacheDir(), "image_picker_" + System.currentTimeMillis() + "." + extension);
    }
}
