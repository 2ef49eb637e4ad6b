/*
 * Subclasses get onViewReady with the android.R.id.content root each time the content view
 * changes, so their setup runs after setContentView. The toolbar's title and up arrow go through
 * the support action bar, and the up arrow acts as back. The permission helper picks the
 * image-read permission by SDK level. Results come back to the subclass's
 * onRequestPermissionsResult and onActivityResult under the two request codes.
 */
package com.ixlevio.common.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * An activity with the action bar as toolbar, onViewReady once the content is set, and the
 * gallery helpers: the image read permission (request 1000) and the picker (request 9000).
 */
public abstract class BaseActivity extends AppCompatActivity {
    public static final int PERMISSION_REQUEST = 1000;
    public static final int GALLERY_REQUEST = 9000;

    public class PermissionHelper {
        /**
         * From API 33 on, reading images needs READ_MEDIA_IMAGES; older releases use
         * READ_EXTERNAL_STORAGE.
         */
        private final String permission = Build.VERSION.SDK_INT >= 33
                ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;

        public boolean hasPermission() {
            return ContextCompat.checkSelfPermission(BaseActivity.this, permission)
                    == PackageManager.PERMISSION_GRANTED;
        }

        public void requestPermission() {
            ActivityCompat.requestPermissions(BaseActivity.this, new String[]{permission}, PERMISSION_REQUEST);
        }
    }

    private final PermissionHelper permissionHelper = new PermissionHelper();

    public abstract void onViewReady(View view);

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        // onContentChanged runs after every setContentView, so onViewReady runs again if the
        // content is set again.
        onViewReady(findViewById(android.R.id.content));
    }

    public void setupToolbar(String title, boolean showBack) {
        // getSupportActionBar returns null when the theme has no action bar, so this method needs
        // a theme that has one.
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(title);
        actionBar.setDisplayHomeAsUpEnabled(showBack);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up behaves like the back key and returns to the previous screen, not to a declared
        // parent.
        onBackPressed();
        return true;
    }

    public PermissionHelper permissionHelper() {
        return permissionHelper;
    }

    /** Opens the gallery to pick images (several when multiple); the result comes as GALLERY_REQUEST. */
    public void updateGalleryState(boolean multiple) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple);
        startActivityForResult(intent, GALLERY_REQUEST);
    }
}
