package com.teltavel.plugin.main;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.util.Base64;
import android.widget.Toast;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ShellUtils;
import com.blankj.utilcode.util.Utils;
import com.teltavel.plugin.annotation.ModKeepClassWithMember;
import com.teltavel.plugin.main.logic.packconfig.model.PackConfig;
import com.teltavel.plugin.ui.ActivityStack;
import com.teltavel.plugin.ui.AppContext;
import com.teltavel.plugin.ui.AppPaths;
import com.teltavel.plugin.ui.AsyncExecutor;
import com.teltavel.plugin.ui.CachePolicy;
import com.teltavel.plugin.ui.CommonUtils;
import com.teltavel.plugin.ui.HttpClient;
import com.teltavel.plugin.ui.HttpRequest;
import com.teltavel.plugin.ui.HttpResponse;
import com.teltavel.plugin.ui.PackageSignatureUtils;
import com.teltavel.plugin.ui.PrefsInit;
import com.teltavel.plugin.ui.ReportInfo;
import com.teltavel.plugin.ui.ResourceUtils;
import com.teltavel.plugin.ui.ResponseBody;
import com.teltavel.plugin.ui.ResponseFormat;
import com.teltavel.plugin.ui.ResponseSource;
import com.teltavel.plugin.ui.SpecUtils;
import com.teltavel.plugin.ui.TimeSync;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Iterator;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipOutputStream;

public class NativeHelper {

  // Copies an asset file or, recursively, an asset directory to the given path.
  public static boolean copyAssets(String assetPath, String destPath) {
    boolean copied = false;
    try {
      AssetManager assetManager = ResourceUtils.getAssets();
      String[] names = assetManager.list(assetPath);
      if (names == null) {
        return false;
      }
      boolean allCopied = true;
      if (names.length > 0) {
        for (String name : names) {
          allCopied &= copyAssets(assetPath + "/" + name, destPath + "/" + name);
        }
        copied = allCopied;
      } else {
        InputStream stream = assetManager.open(assetPath);
        boolean blank = true;
        if (destPath != null) {
          int length = destPath.length();
          for (int k = 0; k < length; k++) {
            if (!Character.isWhitespace(destPath.charAt(k))) {
              blank = false;
              break;
            }
          }
        }
        FileIOUtils.writeFileFromIS(blank ? null : new File(destPath), stream, false, null);
        copied = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return copied;
  }

  public static HttpResponse fetch(String url, int cachePolicy, long timeout) {
    HttpClient.Builder clientBuilder = AppContext.globals.httpClient.newBuilder();
    clientBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
    clientBuilder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
    clientBuilder.readTimeout(timeout, TimeUnit.MILLISECONDS);
    HttpClient client = new HttpClient(clientBuilder);
    HttpRequest.HttpGetBuilder requestBuilder = new HttpRequest.HttpGetBuilder<>(url);
    requestBuilder.client = client;
    if (cachePolicy != 1) {
      if (cachePolicy == 2) {
        requestBuilder.cachePolicy = CachePolicy.CACHE_FIRST;
      }
    } else {
      requestBuilder.cachePolicy = CachePolicy.NETWORK_FIRST;
    }
    HttpRequest request = new HttpRequest<>(requestBuilder);
    request.responseFormat = ResponseFormat.STRING;
    return CommonUtils.executeRequest(request).response;
  }

  @ModKeepClassWithMember
  public static String downloadFileFromNetwork(String url, String folder, String fileName, int cachePolicy, long timeout) {
    HttpClient.Builder clientBuilder = AppContext.globals.httpClient.newBuilder();
    clientBuilder.connectTimeout(timeout, TimeUnit.MILLISECONDS);
    clientBuilder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
    clientBuilder.readTimeout(timeout, TimeUnit.MILLISECONDS);
    HttpClient client = new HttpClient(clientBuilder);
    HttpRequest.HttpDownloadBuilder downloadBuilder = new HttpRequest.HttpDownloadBuilder<>(url, folder, fileName);
    downloadBuilder.client = client;
    if (cachePolicy != 1) {
      if (cachePolicy == 2) {
        downloadBuilder.cachePolicy = CachePolicy.CACHE_FIRST;
      }
    } else {
      downloadBuilder.cachePolicy = CachePolicy.NETWORK_FIRST;
    }
    return CommonUtils.executeRequest(new HttpRequest<>(downloadBuilder)).response.toString();
  }

  @ModKeepClassWithMember
  public static byte[] encryptMD5(byte[] data) {
    MessageDigest md5;
    byte[] digest = null;
    if (data != null && data.length > 0) {
      try {
        md5 = MessageDigest.getInstance("MD5");
        md5.update(data);
        digest = md5.digest();
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      }
    }
    return digest;
  }

  @ModKeepClassWithMember
  public static byte[] getAppSignature(String packageName) {
    return PackageSignatureUtils.getSignatures(packageName)[0].toByteArray();
  }

  @ModKeepClassWithMember
  public static byte[] getAppSignature() {
    return PackageSignatureUtils.getSignatures(Utils.getApp().getPackageName())[0].toByteArray();
  }

  @ModKeepClassWithMember
  public static byte[] getBytesFromNetwork(String url, int cachePolicy, long timeout) {
    HttpResponse response = fetch(url, cachePolicy, timeout);
    try {
      ResponseBody body = response.body;
      if (body != null) {
        return body.getSource().readBytes();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  @ModKeepClassWithMember
  public static ClassLoader getClassLoaderFromPackageName(String packageName) {
    return AppContext.globals.classLoaders.get(packageName);
  }

  @ModKeepClassWithMember
  public static Activity getCurrentTopActivity() {
    return AppContext.globals.activityStack.current();
  }

  @ModKeepClassWithMember
  public static String getMetaDataInActivity(String activityClassName, String key) {
    PackageManager packageManager = Utils.getApp().getPackageManager();
    ComponentName componentName = new ComponentName(Utils.getApp(), activityClassName);
    try {
      Bundle metaData = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA).metaData;
      return metaData == null || metaData.get(key) == null ? null : String.valueOf(metaData.get(key));
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return null;
    }
  }

  @ModKeepClassWithMember
  public static String getMetaDataInApp(String key) {
    if (key == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    PackageManager packageManager = Utils.getApp().getPackageManager();
    String packageName = Utils.getApp().getPackageName();
    try {
      Bundle metaData = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA).metaData;
      return metaData == null || metaData.get(key) == null ? "" : String.valueOf(metaData.get(key));
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return "";
    }
  }

  @ModKeepClassWithMember
  public static long getServerTime() {
    return AppContext.globals.timeSync.now();
  }

  @ModKeepClassWithMember
  public static String getStringFromNetwork(String url, int cachePolicy, long timeout) {
    HttpResponse response = fetch(url, cachePolicy, timeout);
    try {
      ResponseBody body = response.body;
      if (body != null) {
        ResponseSource source = body.getSource();
        String readString;
        try {
          readString = source.readString(SpecUtils.charsetFrom(source, body.getContentType()));
        } catch (Throwable th) {
          CommonUtils.closeFinally(source, th);
          throw th;
        }
        CommonUtils.closeFinally(source, null);
        return readString;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  @ModKeepClassWithMember
  public static long getTimeSinceAppStartup() {
    if (AppContext.globals.timeSync == null) {
      throw new NullPointerException();
    }
    return (SystemClock.elapsedRealtime() - AppContext.globals.timeSync.startTime);
  }

  @ModKeepClassWithMember
  public static long getTimeSineFirstActivityResume() {
    TimeSync timeSync = AppContext.globals.timeSync;
    if (timeSync == null) {
      throw new NullPointerException();
    }
    return (SystemClock.elapsedRealtime() - timeSync.syncTime);
  }

  @ModKeepClassWithMember
  public static String[] getVariousGhConfig() {
    PackConfig packConfig = AppContext.globals.packConfig;
    return new String[]{packConfig.gameId, packConfig.pluginId, packConfig.gameGuild.name, packConfig.pluginAppChannel, packConfig.pluginAppPlatform};
  }

  @ModKeepClassWithMember
  public static String[] getVariousInfo() {
    ReportInfo reportInfo = AppContext.globals.deviceInfo.reportInfo;
    return new String[]{reportInfo.androidId, reportInfo.androidVersion, reportInfo.model, reportInfo.manufacturer, reportInfo.deviceId, reportInfo.macAddress, reportInfo.network, reportInfo.buildTag, reportInfo.uuid, reportInfo.appName, reportInfo.packageName, reportInfo.versionName, reportInfo.pluginVersion};
  }

  @ModKeepClassWithMember
  public static String[] getVariousPath() {
    AppPaths appPaths = AppContext.globals.appPaths;
    String sourceDir = Utils.getApp().getPackageCodePath();
    String nativeLibraryDir = Utils.getApp().getApplicationInfo().nativeLibraryDir;
    String pluginDir = appPaths.pluginDir.getAbsolutePath();
    String dataDir = appPaths.dataDir.getAbsolutePath();
    String cacheDir = appPaths.cacheDir.getAbsolutePath();
    String appDataDir = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Utils.getApp().getApplicationInfo().dataDir : CommonUtils.pathOf(Utils.getApp().getDataDir());
    String filesDir = CommonUtils.pathOf(Utils.getApp().getFilesDir());
    String externalStorageDir = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? CommonUtils.pathOf(Environment.getExternalStorageDirectory()) : "";
    return new String[]{sourceDir, nativeLibraryDir, pluginDir, dataDir, cacheDir, appDataDir, filesDir, externalStorageDir, Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) ? CommonUtils.pathOf(Utils.getApp().getObbDir()) : ""};
  }

  @ModKeepClassWithMember
  public static void showAppLevelToast(String message, boolean longDuration) {
    if (CommonUtils.asyncExecutor == null) {
      CommonUtils.asyncExecutor = new AsyncExecutor();
    }
    CommonUtils.asyncExecutor.execute(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(Utils.getApp(), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
      }
    });
  }

  @ModKeepClassWithMember
  public static boolean spGetBoolean(String name, String key) {
    PrefsInit prefsInit = PrefsInit.of(name);
    if (key == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    return prefsInit.sharedPreferences.getBoolean(key, false);
  }

  @ModKeepClassWithMember
  public static float spGetFloat(String name, String key) {
    PrefsInit prefsInit = PrefsInit.of(name);
    if (key == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    return prefsInit.sharedPreferences.getFloat(key, -1.0F);
  }

  @ModKeepClassWithMember
  public static int spGetInt(String name, String key) {
    PrefsInit prefsInit = PrefsInit.of(name);
    if (key == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    return prefsInit.sharedPreferences.getInt(key, -1);
  }

  @ModKeepClassWithMember
  public static long spGetLong(String name, String key) {
    PrefsInit prefsInit = PrefsInit.of(name);
    if (key == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    return prefsInit.sharedPreferences.getLong(key, -1L);
  }

  @ModKeepClassWithMember
  public static String spGetString(String name, String key) {
    PrefsInit prefsInit = PrefsInit.of(name);
    if (key == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    return prefsInit.sharedPreferences.getString(key, "");
  }

  @ModKeepClassWithMember
  public static void spPutBoolean(String name, String key, boolean value) {
    PrefsInit prefsInit = PrefsInit.of(name);
    if (key == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    prefsInit.sharedPreferences.edit().putBoolean(key, value).apply();
  }

  @ModKeepClassWithMember
  public static void spPutFloat(String name, String key, float value) {
    PrefsInit prefsInit = PrefsInit.of(name);
    if (key == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    prefsInit.sharedPreferences.edit().putFloat(key, value).apply();
  }

  @ModKeepClassWithMember
  public static void spPutInt(String name, String key, int value) {
    PrefsInit prefsInit = PrefsInit.of(name);
    if (key == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    prefsInit.sharedPreferences.edit().putInt(key, value).apply();
  }

  @ModKeepClassWithMember
  public static void spPutLong(String name, String key, long value) {
    PrefsInit prefsInit = PrefsInit.of(name);
    if (key == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    prefsInit.sharedPreferences.edit().putLong(key, value).apply();
  }

  @ModKeepClassWithMember
  public static void spPutString(String name, String key, String value) {
    PrefsInit prefsInit = PrefsInit.of(name);
    if (key == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    prefsInit.sharedPreferences.edit().putString(key, value).apply();
  }

  @ModKeepClassWithMember
  public static int unzipFile(String zipPath, String destDir) {
    try {
      return CommonUtils.unzip(zipPath, destDir, null).size();
    } catch (IOException e) {
      e.printStackTrace();
      return 0;
    }
  }

  @ModKeepClassWithMember
  public static int unzipFileByKeyword(String zipPath, String destDir, String keyword) {
    try {
      return CommonUtils.unzip(zipPath, destDir, keyword).size();
    } catch (IOException e) {
      e.printStackTrace();
      return 0;
    }
  }

  @ModKeepClassWithMember
  public static boolean zipFile(String srcPath, String zipPath, String keyword) {
    try {
      File src = CommonUtils.toFile(srcPath);
      File zip = CommonUtils.toFile(zipPath);
      ZipOutputStream zipOutputStream = null;
      boolean zipped = false;
      if (!(src == null || zip == null)) {
        try {
          zipOutputStream = new ZipOutputStream(new FileOutputStream(zip));
          zipped = CommonUtils.zipDirectory(src, "", zipOutputStream, keyword);
        } finally {
          if (zipOutputStream != null) {
            zipOutputStream.close();
          }
        }
      }
      return zipped;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }

  @ModKeepClassWithMember
  public static byte[] base64Decode(byte[] data) {
    return Base64.decode(data, Base64.NO_WRAP);
  }

  @ModKeepClassWithMember
  public static byte[] base64Encode(byte[] data) {
    return Base64.encode(data, Base64.NO_WRAP);
  }

  @ModKeepClassWithMember
  public static boolean copyFileFromAssets(String srcPath, String destPath, boolean fromAssets) {
    return fromAssets ? copyAssets(srcPath, destPath) : CommonUtils.copyFile(srcPath, destPath);
  }

  @ModKeepClassWithMember
  public static String execCmd(String[] commands, boolean isRooted, boolean isNeedResultMsg) {
    return ShellUtils.execCmd(commands, isRooted, isNeedResultMsg).toString();
  }

  @ModKeepClassWithMember
  public static Application getApp() {
    return Utils.getApp();
  }

  @ModKeepClassWithMember
  public static Context getAppContext() {
    return Utils.getApp().getApplicationContext();
  }

  @ModKeepClassWithMember
  public static void responseFromNativeStep(int step) {
    switch (step) {
      default:
        return;
    }
  }

  @ModKeepClassWithMember
  public static Activity getActivityFromName(String className) {
    Activity activity;
    ActivityStack activityStack = AppContext.globals.activityStack;
    if (activityStack.activities.empty()) {
      return null;
    }
    Iterator<WeakReference<Activity>> iterator = activityStack.activities.iterator();
    while (true) {
      if (!iterator.hasNext()) {
        activity = null;
        break;
      }
      Activity candidate = iterator.next().get();
      if (candidate != null && candidate.getClass().getName().equals(className)) {
        activity = candidate;
        break;
      }
    }
    return activity;
  }
}
