/*
 * Static helpers for screen metrics, app and device details, night mode, network and service
 * checks, logging, assets and relative time text, plus the builders of the video API request URLs.
 * Every URL builder starts from api(), which reads the base URL from a system property or the
 * default, appends the resource as a path segment and adds part=snippet. Each builder then adds
 * its own query parameters. The paged builders finish through page(), which adds the page token
 * only when one is given; the others build the URL directly.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.support.v7.app.AppCompatDelegate;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;

import com.welnera.playtube.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.HttpUrl;

public class AppUtils {
    /** Every request URL starts here; runs and tests point it at the API stand-in. */
    private static final String API_URL_PROPERTY = "playtube.api.url";
    /**
     * Used when the property is unset. Its trailing slash leaves an empty last path segment, which
     * addPathSegment fills, so the resource lands directly after the base path.
     */
    private static final String DEFAULT_API_URL = "https://www.googleapis.com/youtube/v3/";

    /** How many times an ad was asked for since the app started. */
    public static int adRequestCount;

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** The system navigation bar's height in pixels, or 0 when the system names none. */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // getIdentifier returns 0 when the platform has no dimension of that name, and the check
        // below turns that into a height of 0.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /** A size in pixels, as a window layout takes it. */
    public static float convertDimension(Context context, int pixels) {
        // With the pixel unit, applyDimension returns the value unchanged as a float, so 48 gives
        // 48f at any density.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, pixels, context.getResources().getDisplayMetrics());
    }

    /** The height of a 16:9 video of the given width. */
    public static int videoHeightForWidth(int width) {
        // Integer math rounds down: a width of 1080 gives 9720 / 16 = 607.
        return width * 9 / 16;
    }

    /** The app and device details that a feedback mail carries. */
    public static String buildFeedbackText(Context context) {
        // Stays empty when the package lookup fails, so the text then shows the app name with no
        // version.
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ErrorLogger.log(e);
        }
        // Opens with two blank lines and a rule, which set the details apart from any text placed
        // before them.
        return "\n\n---\n" + context.getString(R.string.app_name) + " " + version
                + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nLanguage: " + Locale.getDefault();
    }

    public static void setDarkMode(Context context, boolean dark) {
        // Sets the process-wide default night mode; AppCompat activities apply it as they are
        // created or recreated.
        AppCompatDelegate.setDefaultNightMode(dark ? AppCompatDelegate.MODE_NIGHT_YES
                : AppCompatDelegate.MODE_NIGHT_NO);
    }

    private static HttpUrl.Builder api(String resource) {
        // The property is read again on each call, so changing it redirects every later build.
        // HttpUrl.get throws IllegalArgumentException when the value is not a well-formed http or
        // https URL.
        return HttpUrl.get(System.getProperty(API_URL_PROPERTY, DEFAULT_API_URL)).newBuilder()
                .addPathSegment(resource)
                .addQueryParameter("part", "snippet");
    }

    private static String page(HttpUrl.Builder url, String pageToken) {
        // Without this check, a null token would still add a bare pageToken key with no value. A
        // null token therefore means the first page.
        if (pageToken != null) {
            url.addQueryParameter("pageToken", pageToken);
        }
        return url.build().toString();
    }

    public static String buildPlaylistItemsUrl(String playlistId, String regionCode, int maxResults) {
        // Builds the first page: the page builder with a null token.
        return buildPlaylistItemsPageUrl(playlistId, regionCode, maxResults, null);
    }

    public static String buildPlaylistItemsPageUrl(String playlistId, String regionCode, int maxResults, String pageToken) {
        return page(api("playlistItems").addQueryParameter("playlistId", playlistId)
                .addQueryParameter("regionCode", regionCode)
                .addQueryParameter("maxResults", String.valueOf(maxResults)), pageToken);
    }

    public static String buildChannelUrl(String channelId, String pageToken, String regionCode, int maxResults) {
        // Uses the search resource, narrowed to videos of the given channel ID, rather than a
        // channel resource.
        return page(api("search").addQueryParameter("type", "video")
                .addQueryParameter("channelId", channelId)
                .addQueryParameter("regionCode", regionCode)
                .addQueryParameter("maxResults", String.valueOf(maxResults)), pageToken);
    }

    public static String buildSearchUrl(String query, String pageToken, int maxResults) {
        // addQueryParameter percent-encodes the query, so the caller passes user text with spaces
        // and symbols as is.
        return page(api("search").addQueryParameter("type", "video")
                .addQueryParameter("q", query)
                .addQueryParameter("maxResults", String.valueOf(maxResults)), pageToken);
    }

    public static String buildRelatedUrl(String videoId, String regionCode, int maxResults) {
        // Takes no page token, so it only ever builds the first page of related videos. A null
        // regionCode still adds the key with no value.
        return api("search").addQueryParameter("type", "video")
                .addQueryParameter("relatedToVideoId", videoId)
                .addQueryParameter("regionCode", regionCode)
                .addQueryParameter("maxResults", String.valueOf(maxResults)).build().toString();
    }

    public static String buildVideoRequestUrl(String videoId) {
        // A single lookup by ID, with no maxResults and no paging.
        return api("videos").addQueryParameter("id", videoId).build().toString();
    }

    public static String getUserPlaylistsUrl(int maxResults, String pageToken) {
        return page(api("playlists").addQueryParameter("mine", "true")
                .addQueryParameter("maxResults", String.valueOf(maxResults)), pageToken);
    }

    /** The text of an asset, or null when it can't be read. */
    public static String readAsset(Resources resources, String name) {
        // Try-with-resources closes the asset stream on both the success path and the error path.
        try (InputStream in = resources.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream. The bytes are collected first and decoded
            // once, so a UTF-8 character split across two 4096-byte reads still decodes correctly.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that case counts as
        // offline.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static void log(String tag, String message) {
        // String.valueOf turns a null message into the text null, so null is never passed to Log.
        Log.d(tag, String.valueOf(message));
    }

    /** An analytics event; written to the Android log. */
    public static void logEvent(String category, String action) {
        Log.i("Event", category + ": " + action);
    }

    /** How long ago an ISO 8601 time was ("3 days ago"), or the text itself when it isn't one. */
    public static String formatPublishedTime(String publishedAt, Resources resources) {
        // parse reads from the start of the text and ignores anything after the seconds field, so
        // a zone marker or fractional seconds are dropped. The zone is set to UTC to match.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            // With a minimum resolution of one minute, spans are never shown in seconds. A null or
            // unparsable text throws inside the try and is returned unchanged.
            return DateUtils.getRelativeTimeSpanString(format.parse(publishedAt).getTime(),
                    System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
        } catch (Exception e) {
            return publishedAt;
        }
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches by fully qualified class name against every service the system reports;
        // Integer.MAX_VALUE asks for all of them.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
