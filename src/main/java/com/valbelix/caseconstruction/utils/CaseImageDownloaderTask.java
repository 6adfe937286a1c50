/*
 * Downloads one image over HTTP in the background, sending basic-auth credentials from the cached
 * login user, then shows it in an ImageView on the UI thread. When the download fails or the task
 * was cancelled, it shows a placeholder chosen by imageType instead. doInBackground passes the
 * first URL to downloadBitmap, and onPostExecute receives the result that method returns.
 */
package com.valbelix.caseconstruction.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.ImageView;

import com.valbelix.caseconstruction.R;
import com.valbelix.caseconstruction.model.CaseLoginDetails;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

import okhttp3.Credentials;

public class CaseImageDownloaderTask extends AsyncTask<String, Void, Bitmap> {
    /**
     * Held weakly so a running download does not keep a closed screen's view in memory; get() may
     * then return null.
     */
    private final WeakReference<ImageView> imageViewReference;
    /**
     * A value of 1 selects the no_image placeholder; any other value, such as 0 or 2, selects the
     * people placeholder.
     */
    private final int imageType;

    public CaseImageDownloaderTask(ImageView imageView, int imageType) {
        imageViewReference = new WeakReference<ImageView>(imageView);
        this.imageType = imageType;
    }

    @Override
    // Actual download method, run in the task thread
    protected Bitmap doInBackground(String... params) {
        // Only the first argument is used, so execute needs at least one URL or this throws
        // ArrayIndexOutOfBoundsException.
        return downloadBitmap(params[0]);
    }

    @Override
    // Once the image is downloaded, associates it to the imageView
    protected void onPostExecute(Bitmap bitmap) {
        // A cancelled task is treated like a failed download, so it shows the placeholder rather
        // than a late image.
        if (isCancelled()) {
            bitmap = null;
        }

        if (imageViewReference != null) {
            ImageView imageView = imageViewReference.get();
            // If the view was already collected, the result is dropped and nothing is shown.
            if (imageView != null) {
                if (bitmap != null) {
                    imageView.setImageBitmap(bitmap);
                } else {
                    if(imageType == 1) {
                        Drawable placeholder = imageView.getContext().getResources().getDrawable(R.drawable.no_image);
                        imageView.setImageDrawable(placeholder);
                    } else {
                        Drawable placeholder = imageView.getContext().getResources().getDrawable(R.drawable.people);
                        imageView.setImageDrawable(placeholder);
                    }
                }
            }
        }
    }

    private Bitmap downloadBitmap(String url) {
        HttpURLConnection urlConnection = null;
        // The login user is read from the cache on the background thread for each download.
        CaseLoginDetails loginDetails = CacheUtils.INSTANCE.getLoginUser();

        try {
            URL uri = new URL(url);
            urlConnection = (HttpURLConnection) uri.openConnection();
            // Credentials.basic builds the "Basic" header value from the user name and password.
            urlConnection.setRequestProperty("Authorization", Credentials.basic(loginDetails.getUserName(), loginDetails.getPassword()));
            // getResponseCode sends the request; any status other than 200, such as 304 or 404,
            // yields null and therefore the placeholder.
            int statusCode = urlConnection.getResponseCode();
            if (statusCode != HttpURLConnection.HTTP_OK) {
                return null;
            }

            InputStream inputStream = urlConnection.getInputStream();
            if (inputStream != null) {
                // decodeStream returns null for data it cannot decode, which also leads to the
                // placeholder.
                Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                return bitmap;
            }
        } catch (Exception e) {
            // Any exception, such as a malformed URL or an I/O failure, is only logged, and the
            // method falls through to return null.
            Log.w("ImageDownloader", "Error downloading image from " + url);
        } finally {
            // Runs on every path, including after a successful decode, so the connection is always
            // released.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

}
