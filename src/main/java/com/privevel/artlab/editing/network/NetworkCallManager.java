/*
 * Builds Retrofit clients for the backend and Unsplash, and keeps a Volley queue for Unsplash
 * download lookups, then turns each answer into calls on the caller's listener. Every Retrofit
 * method first calls the listener's start hook (onStart or onFetchingData; the search call has
 * none). It then hands the call and a per-call Delivery to enqueue and returns the Call so the
 * caller can cancel it. The static deliver methods parse a string body with Gson, or take a Volley
 * error, and pass the result to a listener.
 */
package com.privevel.artlab.editing.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.privevel.artlab.editing.network.controller.BackgroundsListener;
import com.privevel.artlab.editing.network.controller.GraphicsItemListener;
import com.privevel.artlab.editing.network.controller.GraphicsListener;
import com.privevel.artlab.editing.network.controller.TemplateCategoryListener;
import com.privevel.artlab.editing.network.controller.TemplateListener;

import java.util.List;

import app.callback.DispatchingCallback;
import app.callback.ResultCallback;
import app.download.DownloadCallback;
import app.download.DownloadResult;
import app.graphics.GraphicsItemsResponse;
import app.graphics.GraphicsPackageResponse;
import app.photo.PixabayListener;
import app.photo.PixabayPhoto;
import app.template2.CategoryListResponse;
import app.template2.PackageListResponse;
import devicebackgrounds.BackgroundsByDeviceResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import search.SearchCallback;
import search.SearchResponse;
import unsplash.ui.PhotoItem;
import unsplash.ui.UnsplashRecentPhotosListener;

/**
 * Calls of the backend (base_api0), Unsplash and Pixabay. Each call tells its listener onStart
 * before the request, then onDateReceived with the parsed body, onCancelled when the call was
 * cancelled, or onError. Retrofit answers on the main thread, as on a device.
 */
public final class NetworkCallManager {
    /**
     * Sent as the per-page count with both Unsplash photo requests.
     */
    private static final int UNSPLASH_PAGE_SIZE = 30;
    /**
     * Bound to the main looper and used as Retrofit's callback executor, so every onResponse and
     * onFailure, and with them every listener call, runs on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static RequestQueue downloadQueue;

    /**
     * Created lazily on first use from the application context, so the queue does not keep an
     * activity alive. The method is synchronized so two threads racing on the first call cannot
     * create two queues.
     */
    private static synchronized RequestQueue downloadQueue(Context context) {
        if (downloadQueue == null) {
            downloadQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return downloadQueue;
    }

    /**
     * A new Retrofit instance and ApiInterface are built on every request. Retrofit's builder
     * throws if baseUrl is null or does not end in a slash.
     */
    private static ApiInterface api(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(MAIN::post)
                .build()
                .create(ApiInterface.class);
    }

    /** Turns a Retrofit answer into the four listener calls. */
    private interface Delivery<T> {
        void onData(T body);

        void onError(Throwable error);

        void onCancelled(Throwable error);
    }

    /**
     * Enqueues call asynchronously and returns the same Call. A response counts as data only when
     * its status is 2xx and the body parsed to non-null. A 2xx with no body, or any 4xx or 5xx, is
     * reported as an HttpException built from the response.
     */
    private static <T> Call<T> enqueue(Call<T> call, final Delivery<T> delivery) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful() && response.body() != null) {
                    delivery.onData(response.body());
                } else {
                    delivery.onError(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Cancelling the call also ends in onFailure, so isCanceled is what tells a cancel
                // apart from a network or parse failure.
                if (call.isCanceled()) {
                    delivery.onCancelled(t);
                } else {
                    delivery.onError(t);
                }
            }
        });
        return call;
    }

    public Call<CategoryListResponse> getTemplateCategory(String baseUrl, final TemplateCategoryListener listener) {
        listener.onStart();
        // ApiSettings.backend prefers an address already set in ApiSettings over the caller's
        // baseUrl. The platform string "android" is sent with each backend request, and
        // onDateReceived gets the empty string as its second argument.
        return enqueue(api(ApiSettings.backend(baseUrl)).getTemplateCategory("android"), new Delivery<CategoryListResponse>() {
            public void onData(CategoryListResponse body) { listener.onDateReceived(body, ""); }
            public void onError(Throwable error) { listener.onError(error); }
            public void onCancelled(Throwable error) { listener.onCancelled(error); }
        });
    }

    public Call<PackageListResponse> getTemplate(String baseUrl, int page, TemplateListener listener) {
        listener.onStart();
        // getTemplate and getTemplateCategoryWise share the Delivery built by templateDelivery.
        // The page number is passed through unchanged.
        return enqueue(api(ApiSettings.backend(baseUrl)).getTemplates("android", page), templateDelivery(listener));
    }

    public Call<PackageListResponse> getTemplateCategoryWise(String baseUrl, int categoryId, int page, TemplateListener listener) {
        listener.onStart();
        return enqueue(api(ApiSettings.backend(baseUrl)).getTemplatesByCategory("android", page, categoryId), templateDelivery(listener));
    }

    private static Delivery<PackageListResponse> templateDelivery(final TemplateListener listener) {
        return new Delivery<PackageListResponse>() {
            public void onData(PackageListResponse body) { listener.onDateReceived(body, ""); }
            public void onError(Throwable error) { listener.onError(error); }
            public void onCancelled(Throwable error) { listener.onCancelled(error); }
        };
    }

    public Call<GraphicsPackageResponse> getGraphics(String baseUrl, final GraphicsListener listener) {
        listener.onStart();
        return enqueue(api(ApiSettings.backend(baseUrl)).getGraphics("android"), new Delivery<GraphicsPackageResponse>() {
            public void onData(GraphicsPackageResponse body) { listener.onDateReceived(body, ""); }
            public void onError(Throwable error) { listener.onError(error); }
            public void onCancelled(Throwable error) { listener.onCancelled(error); }
        });
    }

    public Call<GraphicsItemsResponse> getGraphicItems(int packageId, String baseUrl, final GraphicsItemListener listener) {
        listener.onStart();
        return enqueue(api(ApiSettings.backend(baseUrl)).getGraphicItems("android", packageId), new Delivery<GraphicsItemsResponse>() {
            public void onData(GraphicsItemsResponse body) { listener.onDateReceived(body, ""); }
            public void onError(Throwable error) { listener.onError(error); }
            public void onCancelled(Throwable error) { listener.onCancelled(error); }
        });
    }

    public Call<BackgroundsByDeviceResponse> getBackgrounds(String baseUrl, final BackgroundsListener listener) {
        listener.onStart();
        return enqueue(api(ApiSettings.backend(baseUrl)).getBackgrounds2("android"), new Delivery<BackgroundsByDeviceResponse>() {
            public void onData(BackgroundsByDeviceResponse body) { listener.onDateReceived(body, ""); }
            public void onError(Throwable error) { listener.onError(error); }
            public void onCancelled(Throwable error) { listener.onCancelled(error); }
        });
    }

    /**
     * The base address comes from ApiSettings.unsplash, not from an argument, so it must be set
     * beforehand by init or by direct assignment. A null base makes the Retrofit builder throw.
     */
    public Call<List<PhotoItem>> getUnsplashRecentPhotos(int page, final UnsplashRecentPhotosListener listener) {
        listener.onFetchingData();
        return enqueue(api(ApiSettings.unsplash).getUnsplashRecentPhotos("photos", page, UNSPLASH_PAGE_SIZE, "latest", ApiSettings.unsplashClientId), new Delivery<List<PhotoItem>>() {
            public void onData(List<PhotoItem> body) { listener.getRecentPhotoList(body); }
            public void onError(Throwable error) { listener.onError(error); }
            // Here a cancelled call reaches the listener as onError as well.
            public void onCancelled(Throwable error) { listener.onError(error); }
        });
    }

    /**
     * Unlike the other calls, no start hook runs before the request. Cancellation maps to
     * onCancel, which gets no throwable.
     */
    public Call<SearchResponse> getUnsplashSearchPhotos(String query, int page, final SearchCallback callback) {
        return enqueue(api(ApiSettings.unsplash).getUnsplashSearchPhotos("photos", query, page, UNSPLASH_PAGE_SIZE, ApiSettings.unsplashClientId), new Delivery<SearchResponse>() {
            public void onData(SearchResponse body) { callback.onSuccess(body); }
            public void onError(Throwable error) { callback.onFailure(error); }
            public void onCancelled(Throwable error) { callback.onCancel(); }
        });
    }

    /**
     * Asks Unsplash for the address to download a photo from. imageId is the photo's
     * download_location, or a photo id.
     */
    public void getDownloadVolleyPath(Context context, String imageId, final DownloadCallback callback) {
        // init only fills fields that are still null, so calling it on every download keeps any
        // address that was set earlier.
        ApiSettings.init(context);
        callback.onFetchingData();
        // A value starting with "http" is used as the whole URL. Anything else is taken as a photo
        // id: abc becomes unsplash + "photos/abc/download". This join forms a path only if the
        // base ends in a slash.
        String url = imageId.startsWith("http") ? imageId : ApiSettings.unsplash + "photos/" + imageId + "/download";
        // client_id is appended with & when the URL already has a query and with ? otherwise. For
        // example, .../download?x=1 becomes .../download?x=1&client_id=<id>.
        url = url + (url.contains("?") ? "&" : "?") + "client_id=" + ApiSettings.unsplashClientId;
        // The StringRequest's success listener is ResultCallback and its error listener is
        // DispatchingCallback, and both wrap the same DownloadCallback.
        downloadQueue(context).add(new StringRequest(Request.Method.GET, url,
                new ResultCallback(callback), new DispatchingCallback(callback)));
    }

    /**
     * On malformed text Gson throws JsonSyntaxException, which propagates to the caller and never
     * reaches onError. An empty string parses to null, and null is passed to getDownloadUrl.
     */
    public static void deliverDownloadResponse(DownloadCallback callback, String response) {
        callback.getDownloadUrl(new Gson().fromJson(response, DownloadResult.class));
    }

    public static void deliverTemplateIosResponse(TemplateListener listener, String response) {
        listener.onDateReceived(new Gson().fromJson(response, PackageListResponse.class), "");
    }

    public static void deliverPixabayResponse(PixabayListener listener, String response) {
        listener.getRecentPhotoList(new Gson().fromJson(response, PixabayPhoto.class));
    }

    public static void deliverDownloadError(DownloadCallback callback, VolleyError error) {
        callback.onError(error);
    }

    public static void deliverTemplateError(TemplateListener listener, VolleyError error) {
        listener.onError(error);
    }
}
