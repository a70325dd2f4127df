/*
 * Lets the caller choose a background: the colour strip shows at once, then LoadBackgroundsTask
 * shows any cached web sections from the Room table and afterwards fetches fresh ones, which
 * replace both the list and the cache. A colour choice is held in selectedColor,
 * selectedTransparent and selectedPosition until Apply opens LayoutSizeActivity, and onEditResult
 * joins those fields with the returned width and height. Gallery images and web images (downloaded
 * to the cache directory first) go through the crop screen. The search and section-detail screens
 * hand back a finished result, which is passed on with only is_changed added.
 */
package com.privevel.artlab.editing.background;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.privevel.artlab.R;
import com.privevel.artlab.editing.background.pixabay.Pixabay2Activity;
import com.privevel.artlab.editing.background.unsplash.UnsplashActivity;
import com.privevel.artlab.editing.home.LayoutSizeActivity;
import com.privevel.artlab.editing.network.NetworkCallManager;
import com.privevel.artlab.editing.network.controller.BackgroundsListener;
import com.privevel.artlab.editing.room.TemplateDatabase;
import com.privevel.artlab.editing.settings.UpgradeActivity;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.background.ui.BackgroundAdapter;
import app.background.ui.BackgroundItemListener;
import app.binding.BackgroundDialogBinding;
import app.editing.listeners.MultiActionClickListener;
import app.handlers.ActivityClickListener;
import app.handlers.BackgroundClickListener;
import app.handlers.BackgroundResultHandler;
import app.handlers.BackgroundResultRouter;
import app.handlers.FileDownloadTask;
import app.handlers.SheetClickListener;
import app.licence.ShareActivity;
import app.share.AppFileUtils;
import app.util.DensityUtils;
import devicebackgrounds.BackgroundsByDeviceResponse;
import download.DownloadRequest;
import download.DownloadTask;
import download.FileDownloadListener;
import model.BackgroundImage;
import model.BackgroundSection;
import util.BackgroundTask;
import util.ImageCropHelper;

/**
 * The editor's image and colour picker: a colour and its size come back as param_type 18, an
 * image (web, gallery, Pixabay, Unsplash) cropped as param_type 17 with image_path; the caller's
 * is_changed goes back with either. Opened for an image (param_type 17) it offers no colours.
 */
public final class BackgroundActivity extends ShareActivity implements BackgroundItemListener {
    /**
     * Created in onCreate; every later section list and the refresh after a purchase go through
     * it.
     */
    public BackgroundAdapter adapter;
    public View layoutApply;
    /**
     * Set by onItemColorClick and cleared by onCancelClick; Apply and onEditResult act only while
     * it is non-null.
     */
    public String selectedColor;
    public boolean selectedTransparent;
    /**
     * -1 means no swatch is chosen; the value goes back as param_position with a colour result.
     */
    public int selectedPosition = -1;
    /**
     * Toolbar title, which is also returned as param_title with a colour result.
     */
    public String title;
    /**
     * Holds the latest download; each tap on a web image replaces it with a new task.
     */
    public DownloadTask downloadTask;
    /**
     * The caller's flag, read once in onCreate and echoed back unchanged in each of the three
     * results this screen sets (crop, search or details, and colour).
     */
    public boolean isChanged;

    /**
     * All six launchers are registered as field initializers, during construction, because the
     * Activity Result API requires registration before the activity reaches STARTED; the small
     * index given to each handler or router tells its instances apart.
     */
    public final ActivityResultLauncher<Intent> pickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BackgroundResultHandler(this, 0));
    public final ActivityResultLauncher<Intent> cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BackgroundResultHandler(this, 1));
    public final ActivityResultLauncher<Intent> purchaseLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BackgroundResultHandler(this, 2));
    public final ActivityResultLauncher<Intent> searchLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BackgroundResultRouter(this, 0));
    public final ActivityResultLauncher<Intent> editLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BackgroundResultRouter(this, 1));
    public final ActivityResultLauncher<Intent> detailsLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new BackgroundResultRouter(this, 2));

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background);
        isChanged = getIntent().getBooleanExtra("is_changed", false);
        title = DensityUtils.stringOrDefault(getIntent().getStringExtra("param_title"), getString(R.string.choose_background));
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        toolbar.setOnClickListener(new ActivityClickListener(this));
        layoutApply = findViewById(R.id.layoutApply);
        findViewById(R.id.buttonApply).setOnClickListener(new BackgroundClickListener(this, 0));
        findViewById(R.id.buttonCancel).setOnClickListener(new BackgroundClickListener(this, 1));
        findViewById(R.id.fabAdd).setOnClickListener(v -> showSourcesSheet());
        adapter = new BackgroundAdapter(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The colour strip is shown before anything is loaded, so the screen is usable while the
        // cache and the network are read.
        adapter.submitList(colorSections(), true);
        // Reads the cached JSON off the main thread, then starts the network fetch.
        new LoadBackgroundsTask(this).execute();
    }

    /** The colour strip: transparent, picker, then the fixed colours. */
    public List<BackgroundSection> colorSections() {
        // For an image request the strip is left out entirely, so the list ends up holding only
        // web sections.
        if (getIntent().getIntExtra("param_type", 0) == 17) {
            return new ArrayList<>(); // the editor reads back only an image
        }
        BackgroundSection colors = new BackgroundSection();
        // Section id 0 and type 1 mark the colour strip; each swatch's id is its index in
        // DensityUtils.getColors(), e.g. the third colour gets id 2, and its colour string is
        // stored as the thumb URL.
        colors.id = 0;
        colors.type = 1;
        colors.title = getString(R.string.colors);
        colors.images = new ArrayList<>();
        String[] values = DensityUtils.getColors();
        for (int i = 0; i < values.length; i++) {
            BackgroundImage image = new BackgroundImage();
            image.id = i;
            image.setThumbUrl(values[i]);
            colors.images.add(image);
        }
        List<BackgroundSection> sections = new ArrayList<>();
        sections.add(colors);
        return sections;
    }

    /** Shows the colour strip and the web sections of a backgrounds.php answer (its data array). */
    public void showSections(String json) {
        // Starts from a fresh colour strip on each call, so the cache pass and then the network
        // pass replace the list rather than append to it.
        List<BackgroundSection> sections = colorSections();
        if (json != null) {
            // Gson parses the array as a list of BackgroundSection; malformed JSON throws
            // JsonSyntaxException on the calling thread, and a JSON null yields null, which the
            // check below skips.
            List<BackgroundSection> web = new Gson().fromJson(json, new TypeToken<List<BackgroundSection>>() { }.getType());
            if (web != null) {
                sections.addAll(web);
            }
        }
        adapter.submitList(sections, true);
    }

    public void loadBackgrounds() {
        // An empty or missing data array leaves whatever the cache showed in place, and errors are
        // only printed, so the cached list stays on screen.
        new NetworkCallManager().getBackgrounds(getString(R.string.base_api0), new BackgroundsListener() {
            @Override
            public void onDateReceived(BackgroundsByDeviceResponse response, String fileName) {
                JsonArray data = response == null ? null : response.getData();
                if (data == null || data.size() == 0) {
                    return;
                }
                // The same string is both shown and stored, so the next launch's cached list
                // matches what is shown now.
                String json = data.toString();
                showSections(json);
                // The write runs on its own thread because Room rejects queries on the main thread
                // by default; meta is stored as JSON, or as null when the response has none.
                new Thread(() -> TemplateDatabase.getDatabase(getApplicationContext()).getBackgroundsJsonDao()
                        .replace(response.getMeta() == null ? null : new Gson().toJson(response.getMeta()), json)).start();
            }

            @Override
            public void onError(Throwable throwable) {
                throwable.printStackTrace();
            }

            @Override
            public void onCancelled(Throwable throwable) {
            }

            @Override
            public void onStart() {
            }
        });
    }

    public void showSourcesSheet() {
        // Each tap on the add button builds a new sheet and binding; the close button only
        // dismisses the sheet.
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        BackgroundDialogBinding binding = BackgroundDialogBinding.inflate(getLayoutInflater());
        binding.buttonGallery.setOnClickListener(new MultiActionClickListener(this, binding, dialog));
        binding.buttonPixabay.setOnClickListener(new MultiActionClickListener(this, binding, dialog));
        binding.buttonUnsplash.setOnClickListener(new MultiActionClickListener(this, binding, dialog));
        binding.buttonClose.setOnClickListener(new SheetClickListener(dialog, 1));
        dialog.setContentView(binding.getRoot());
        dialog.show();
    }

    public static void onSheetClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * The sheet closes first, then the tapped view is matched by id; any view that is neither
     * gallery nor Pixabay opens Unsplash. A gallery pick comes back as a content URI that is then
     * cropped, while both search screens return their own finished result.
     */
    public static void onSheetOptionClick(BackgroundActivity activity, BackgroundDialogBinding binding, BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        if (view.getId() == binding.buttonGallery.getId()) {
            activity.pickLauncher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
        } else if (view.getId() == binding.buttonPixabay.getId()) {
            activity.searchLauncher.launch(new Intent(activity, Pixabay2Activity.class).putExtra("param_image_type", 3));
        } else {
            activity.searchLauncher.launch(new Intent(activity, UnsplashActivity.class));
        }
    }

    public static void onToolbarClick(BackgroundActivity activity, View view) {
        activity.onBackPressed();
    }

    /** Apply: a chosen colour goes on to its canvas size. */
    public static void onApplyClick(BackgroundActivity activity, View view) {
        // With no colour selected, e.g. right after Cancel, the tap does nothing.
        if (activity.selectedColor != null) {
            activity.editLauncher.launch(new Intent(activity, LayoutSizeActivity.class));
        }
    }

    public static void onCancelClick(BackgroundActivity activity, View view) {
        // selectedTransparent is left as it is because it is read only together with a non-null
        // colour.
        activity.selectedColor = null;
        activity.selectedPosition = -1;
        activity.layoutApply.setVisibility(View.GONE);
    }

    public static void onImagePickResult(BackgroundActivity activity, ActivityResult result) {
        // Only a successful pick that carries a URI goes on; a cancelled picker leaves this screen
        // open.
        if (result.getResultCode() == RESULT_OK && result.getData() != null && result.getData().getData() != null) {
            activity.startCrop(result.getData().getData(), -1);
        }
    }

    public static void onCropResult(BackgroundActivity activity, ActivityResult result) {
        Intent data = result.getData();
        if (result.getResultCode() == RESULT_OK && data != null) {
            // The crop screen's output URI is read from the uCrop extra; its file path, not the
            // URI, goes back as image_path, together with the position extra or -1.
            Uri output = data.getParcelableExtra("com.yalantis.ucrop.OutputUri");
            if (output != null) {
                activity.setResult(RESULT_OK, new Intent().putExtra("param_type", 17).putExtra("image_path", output.getPath())
                        .putExtra("param_position", data.getIntExtra("com.yalantis.ucrop.Position", -1))
                        .putExtra("is_changed", activity.isChanged));
                activity.finish();
            }
        } else {
            // A non-OK result, including the user backing out of the crop, is handed to
            // ImageCropHelper.handleUcropError.
            ImageCropHelper.handleUcropError(result);
        }
    }

    public static void onPurchaseResult(BackgroundActivity activity, ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            // Redraws every row on a successful return; the sections themselves are not reloaded.
            activity.adapter.notifyDataSetChanged();
        }
    }

    /** Pixabay and Unsplash return the cropped image as the picker's own result. */
    public static void onSearchResult(BackgroundActivity activity, ActivityResult result) {
        if (result.getResultCode() == RESULT_OK && result.getData() != null) {
            // The returned Intent itself becomes the result, so all of its extras reach the
            // caller, with is_changed added or overwritten.
            activity.setResult(RESULT_OK, result.getData().putExtra("is_changed", activity.isChanged));
            activity.finish();
        }
    }

    /** A web image picked in one section's full list. */
    public static void onDetailsResult(BackgroundActivity activity, ActivityResult result) {
        // The details screen answers in the same form as the search screens, so its result takes
        // the same path.
        onSearchResult(activity, result);
    }

    /** The size of the chosen colour's canvas. */
    public static void onEditResult(BackgroundActivity activity, ActivityResult result) {
        Intent data = result.getData();
        // The colour must still be selected when the size screen returns; the sides arrive as
        // strings, e.g. "1080" and "1920", and are passed on unchanged.
        if (result.getResultCode() == RESULT_OK && data != null && activity.selectedColor != null) {
            activity.setResult(RESULT_OK, new Intent().putExtra("param_type", 18)
                    .putExtra("param_color", activity.selectedColor)
                    .putExtra("param_width", data.getStringExtra("param_width"))
                    .putExtra("param_height", data.getStringExtra("param_height"))
                    .putExtra("param_title", activity.title)
                    .putExtra("param_transparent", activity.selectedTransparent)
                    .putExtra("param_position", activity.selectedPosition)
                    .putExtra("is_changed", activity.isChanged));
            activity.finish();
        }
    }

    public void startCrop(Uri uri, int position) {
        // Both gallery picks and downloaded web images reach the crop screen through this one
        // call.
        cropLauncher.launch(ImageCropHelper.createCropIntent(this, uri, null, false, 0, "background_", 10));
    }

    @Override
    public void onItemClick(BackgroundImage backgroundImage, BackgroundSection backgroundSection) {
        // An image with id -1 opens its section's full list instead of starting a download.
        if (backgroundImage.id == -1) {
            onItemMoreClick(backgroundSection);
            return;
        }
        startFileDownloadServiceNew(backgroundImage.getUrl());
    }

    /** Position 0 is the transparent canvas; any other swatch is a solid colour. */
    @Override
    public void onItemColorClick(int position, int colorId, String color) {
        // Choosing a swatch only records it and reveals the apply bar; nothing is returned until a
        // canvas size has been chosen.
        selectedColor = color;
        selectedTransparent = position == 0;
        selectedPosition = position;
        layoutApply.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemMoreClick(BackgroundSection backgroundSection) {
        // The whole section travels in the intent, and the image picked on the details screen
        // comes back through detailsLauncher.
        detailsLauncher.launch(new Intent(this, BackgroundDetailsActivity.class).putExtra("list_parcelable_state", backgroundSection));
    }

    @Override
    public void onItemPaidClicked(int groupId, int sectionId) {
        // Every paid item opens the same upgrade screen, whatever its group or section.
        purchaseLauncher.launch(new Intent(this, UpgradeActivity.class));
    }

    public void startFileDownloadServiceNew(String url) {
        // A null or empty URL does nothing and shows no dialog.
        if (url == null || url.isEmpty()) {
            return;
        }
        // The progress dialog opened here is closed in each of the three final callbacks:
        // completed, failure and cancel.
        showProgressDialog(R.string.txt_downloading);
        // Inside the anonymous listener, this is the listener itself, so the activity is reached
        // through this local.
        BackgroundActivity activity = this;
        // The file is written to the app's cache directory under a name built from "Background_"
        // and the current time in milliseconds, so repeated downloads normally get different
        // names.
        downloadTask = new DownloadTask(new DownloadRequest(url, new WeakReference<>(this), AppFileUtils.getMyCacheDir(this), 60000, new FileDownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgressUpdate(int progress, int downloaded, int total) {
                // Progress is posted with runOnUiThread, so the dialog is updated only on the main
                // thread.
                runOnUiThread(new FileDownloadTask(activity, progress));
            }

            @Override
            public void onCompleted(File file) {
                hideProgressDialog();
                // A null file ends the download with only the dialog closed.
                if (file != null) {
                    startCrop(Uri.fromFile(file), -1);
                }
            }

            @Override
            public void onFailure(String message) {
                hideProgressDialog();
                // The failure message is wrapped in an Exception for the shared error display.
                DensityUtils.showError(activity, new Exception(message));
            }

            @Override
            public void onCancel() {
                hideProgressDialog();
            }
        }, null, "Background_" + System.currentTimeMillis(), "jpeg"));
        downloadTask.start();
    }

    /** The cached sections first, then the backend's. */
    public static final class LoadBackgroundsTask extends BackgroundTask {
        public final BackgroundActivity activity;
        /**
         * Carries the cached JSON from doInBackground to onPostExecute.
         */
        public String json;

        public LoadBackgroundsTask(BackgroundActivity activity) {
            this.activity = activity;
        }

        @Override
        public Object doInBackground(Void[] params) {
            // The Room read happens here, off the main thread.
            json = TemplateDatabase.getDatabase(activity.getApplicationContext()).getBackgroundsJsonDao().getData();
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            if (json != null) {
                activity.showSections(json);
            }
            // The fetch starts after the cache has been shown, whether or not there was a cache,
            // so a successful fetch replaces the cached sections.
            activity.loadBackgrounds();
        }
    }
}
