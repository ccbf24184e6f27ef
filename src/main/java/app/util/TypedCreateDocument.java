package app.util;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;

/**
 * CreateDocument that asks the picker for a given MIME type; the build's androidx.activity 1.3.1
 * has no CreateDocument constructor that takes one.
 */
public class TypedCreateDocument extends ActivityResultContracts.CreateDocument {
    private final String mimeType;

    public TypedCreateDocument(String mimeType) {
        this.mimeType = mimeType;
    }

    @Override
    public Intent createIntent(Context context, String input) {
        return super.createIntent(context, input).setType(mimeType);
    }
}
