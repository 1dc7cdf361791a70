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

import com.blankj.utilcode.util.Utils;
import com.teltavel.plugin.annotation.ModKeepClassWithMember;
import com.teltavel.plugin.main.logic.packconfig.model.PackConfig;
import com.teltavel.plugin.ui.ActivityStack;
import com.teltavel.plugin.ui.AppContext;
import com.teltavel.plugin.ui.AppPaths;
import com.teltavel.plugin.ui.AsyncExecutor;
import com.teltavel.plugin.ui.CachePolicy;
import com.teltavel.plugin.ui.CommonUtils;
import com.teltavel.plugin.ui.FileUtils;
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
import com.teltavel.plugin.ui.ShellUtils;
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
  public static boolean copyAssets(String str, String str2) {
    boolean z = false;
    try {
      AssetManager assetManager = ResourceUtils.getAssets();
      String[] names = assetManager.list(str);
      if (names == null) {
        return false;
      }
      boolean allCopied = true;
      if (names.length > 0) {
        for (String name : names) {
          allCopied &= copyAssets(str + "/" + name, str2 + "/" + name);
        }
        z = allCopied;
      } else {
        InputStream stream = assetManager.open(str);
        boolean blank = true;
        if (str2 != null) {
          int length = str2.length();
          for (int k = 0; k < length; k++) {
            if (!Character.isWhitespace(str2.charAt(k))) {
              blank = false;
              break;
            }
          }
        }
        FileUtils.writeFileFromStream(blank ? null : new File(str2), stream, false, null);
        z = true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return z;
  }

  public static HttpResponse fetch(String str, int i, long j) {
    HttpClient.Builder clientBuilder = AppContext.globals.httpClient.newBuilder();
    clientBuilder.connectTimeout(j, TimeUnit.MILLISECONDS);
    clientBuilder.writeTimeout(j, TimeUnit.MILLISECONDS);
    clientBuilder.readTimeout(j, TimeUnit.MILLISECONDS);
    HttpClient client = new HttpClient(clientBuilder);
    HttpRequest.HttpGetBuilder requestBuilder = new HttpRequest.HttpGetBuilder<>(str);
    requestBuilder.client = client;
    if (i != 1) {
      if (i == 2) {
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
  public static String downloadFileFromNetwork(String str, String str2, String str3, int i, long j) {
    HttpClient.Builder clientBuilder = AppContext.globals.httpClient.newBuilder();
    clientBuilder.connectTimeout(j, TimeUnit.MILLISECONDS);
    clientBuilder.writeTimeout(j, TimeUnit.MILLISECONDS);
    clientBuilder.readTimeout(j, TimeUnit.MILLISECONDS);
    HttpClient client = new HttpClient(clientBuilder);
    HttpRequest.HttpDownloadBuilder downloadBuilder = new HttpRequest.HttpDownloadBuilder<>(str, str2, str3);
    downloadBuilder.client = client;
    if (i != 1) {
      if (i == 2) {
        downloadBuilder.cachePolicy = CachePolicy.CACHE_FIRST;
      }
    } else {
      downloadBuilder.cachePolicy = CachePolicy.NETWORK_FIRST;
    }
    return CommonUtils.executeRequest(new HttpRequest<>(downloadBuilder)).response.toString();
  }

  @ModKeepClassWithMember
  public static byte[] encryptMD5(byte[] bArr) {
    MessageDigest instance;
    byte[] bArr2 = null;
    if (bArr != null && bArr.length > 0) {
      try {
        instance = MessageDigest.getInstance("MD5");
        instance.update(bArr);
        bArr2 = instance.digest();
      } catch (NoSuchAlgorithmException e) {
        e.printStackTrace();
      }
    }
    return bArr2;
  }

  @ModKeepClassWithMember
  public static byte[] getAppSignature(String str) {
    return PackageSignatureUtils.getSignatures(str)[0].toByteArray();
  }

  @ModKeepClassWithMember
  public static byte[] getAppSignature() {
    return PackageSignatureUtils.getSignatures(Utils.getApp().getPackageName())[0].toByteArray();
  }

  @ModKeepClassWithMember
  public static byte[] getBytesFromNetwork(String str, int i, long j) {
    HttpResponse response = fetch(str, i, j);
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
  public static ClassLoader getClassLoaderFromPackageName(String str) {
    return AppContext.globals.classLoaders.get(str);
  }

  @ModKeepClassWithMember
  public static Activity getCurrentTopActivity() {
    return AppContext.globals.activityStack.current();
  }

  @ModKeepClassWithMember
  public static String getMetaDataInActivity(String str, String str2) {
    PackageManager packageManager = Utils.getApp().getPackageManager();
    ComponentName componentName = new ComponentName(Utils.getApp(), str);
    String str3 = null;
    try {
      Bundle metaData = packageManager.getActivityInfo(componentName, 128).metaData;
      return metaData == null || metaData.get(str2) == null ? str3 : String.valueOf(metaData.get(str2));
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return str3;
    }
  }

  @ModKeepClassWithMember
  public static String getMetaDataInApp(String str) {
    if (str == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    PackageManager packageManager = Utils.getApp().getPackageManager();
    String packageName = Utils.getApp().getPackageName();
    String str2 = "";
    try {
      Bundle metaData = packageManager.getApplicationInfo(packageName, 128).metaData;
      return metaData == null || metaData.get(str) == null ? str2 : String.valueOf(metaData.get(str));
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      return str2;
    }
  }

  @ModKeepClassWithMember
  public static long getServerTime() {
    return AppContext.globals.timeSync.now();
  }

  @ModKeepClassWithMember
  public static String getStringFromNetwork(String str, int i, long j) {
    HttpResponse response = fetch(str, i, j);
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
    } catch (IOException e2) {
      e2.printStackTrace();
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
    String absolutePath = appPaths.pluginDir.getAbsolutePath();
    String absolutePath2 = appPaths.dataDir.getAbsolutePath();
    String absolutePath3 = appPaths.cacheDir.getAbsolutePath();
    String str = Build.VERSION.SDK_INT < 24 ? Utils.getApp().getApplicationInfo().dataDir : CommonUtils.pathOf(Utils.getApp().getDataDir());
    String pathOf = CommonUtils.pathOf(Utils.getApp().getFilesDir());
    String pathOf2 = "mounted".equals(Environment.getExternalStorageState()) ? CommonUtils.pathOf(Environment.getExternalStorageDirectory()) : "";
    return new String[]{sourceDir, nativeLibraryDir, absolutePath, absolutePath2, absolutePath3, str, pathOf, pathOf2, "mounted".equals(Environment.getExternalStorageState()) ? CommonUtils.pathOf(Utils.getApp().getObbDir()) : ""};
  }

  @ModKeepClassWithMember
  public static void showAppLevelToast(String str, boolean z) {
    if (CommonUtils.asyncExecutor == null) {
      CommonUtils.asyncExecutor = new AsyncExecutor();
    }
    CommonUtils.asyncExecutor.execute(new Runnable() {
      @Override
      public void run() {
        Toast.makeText(Utils.getApp(), str, z ? 1 : 0).show();
      }
    });
  }

  @ModKeepClassWithMember
  public static boolean spGetBoolean(String str, String str2) {
    PrefsInit prefsInit = PrefsInit.of(str);
    if (str2 == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    return prefsInit.sharedPreferences.getBoolean(str2, false);
  }

  @ModKeepClassWithMember
  public static float spGetFloat(String str, String str2) {
    PrefsInit prefsInit = PrefsInit.of(str);
    if (str2 == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    return prefsInit.sharedPreferences.getFloat(str2, -1.0F);
  }

  @ModKeepClassWithMember
  public static int spGetInt(String str, String str2) {
    PrefsInit prefsInit = PrefsInit.of(str);
    if (str2 == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    return prefsInit.sharedPreferences.getInt(str2, -1);
  }

  @ModKeepClassWithMember
  public static long spGetLong(String str, String str2) {
    PrefsInit prefsInit = PrefsInit.of(str);
    if (str2 == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    return prefsInit.sharedPreferences.getLong(str2, -1L);
  }

  @ModKeepClassWithMember
  public static String spGetString(String str, String str2) {
    PrefsInit prefsInit = PrefsInit.of(str);
    if (str2 == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 1, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    return prefsInit.sharedPreferences.getString(str2, "");
  }

  @ModKeepClassWithMember
  public static void spPutBoolean(String str, String str2, boolean z) {
    PrefsInit prefsInit = PrefsInit.of(str);
    if (str2 == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    prefsInit.sharedPreferences.edit().putBoolean(str2, z).apply();
  }

  @ModKeepClassWithMember
  public static void spPutFloat(String str, String str2, float f) {
    PrefsInit prefsInit = PrefsInit.of(str);
    if (str2 == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    prefsInit.sharedPreferences.edit().putFloat(str2, f).apply();
  }

  @ModKeepClassWithMember
  public static void spPutInt(String str, String str2, int i) {
    PrefsInit prefsInit = PrefsInit.of(str);
    if (str2 == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    prefsInit.sharedPreferences.edit().putInt(str2, i).apply();
  }

  @ModKeepClassWithMember
  public static void spPutLong(String str, String str2, long j) {
    PrefsInit prefsInit = PrefsInit.of(str);
    if (str2 == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    prefsInit.sharedPreferences.edit().putLong(str2, j).apply();
  }

  @ModKeepClassWithMember
  public static void spPutString(String str, String str2, String str3) {
    PrefsInit prefsInit = PrefsInit.of(str);
    if (str2 == null) {
      throw new NullPointerException("Argument 'key' of type String (#0 out of 2, zero-based) is marked by @androidx.annotation.NonNull but got null for it");
    }
    prefsInit.sharedPreferences.edit().putString(str2, str3).apply();
  }

  @ModKeepClassWithMember
  public static int unzipFile(String str, String str2) {
    try {
      return CommonUtils.unzip(str, str2, null).size();
    } catch (IOException e) {
      e.printStackTrace();
      return 0;
    }
  }

  @ModKeepClassWithMember
  public static int unzipFileByKeyword(String str, String str2, String str3) {
    try {
      return CommonUtils.unzip(str, str2, str3).size();
    } catch (IOException e) {
      e.printStackTrace();
      return 0;
    }
  }

  @ModKeepClassWithMember
  public static boolean zipFile(String str, String str2, String str3) {
    try {
      File file = CommonUtils.toFile(str);
      File file2 = CommonUtils.toFile(str2);
      ZipOutputStream zipOutputStream = null;
      boolean z = false;
      if (!(file == null || file2 == null)) {
        try {
          zipOutputStream = new ZipOutputStream(new FileOutputStream(file2));
          z = CommonUtils.zipDirectory(file, "", zipOutputStream, str3);
        } finally {
          if (zipOutputStream != null) {
            zipOutputStream.close();
          }
        }
      }
      return z;
    } catch (IOException e) {
      e.printStackTrace();
      return false;
    }
  }

  @ModKeepClassWithMember
  public static byte[] base64Decode(byte[] bArr) {
    return Base64.decode(bArr, 2);
  }

  @ModKeepClassWithMember
  public static byte[] base64Encode(byte[] bArr) {
    return Base64.encode(bArr, 2);
  }

  @ModKeepClassWithMember
  public static boolean copyFileFromAssets(String str, String str2, boolean z) {
    return z ? copyAssets(str, str2) : CommonUtils.copyFile(str, str2);
  }

  @ModKeepClassWithMember
  public static String execCmd(String[] strArr, boolean z, boolean z2) {
    return ShellUtils.execute(strArr, z, z2).toString();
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
  public static void responseFromNativeStep(int i) {
    switch (i) {
      default:
        return;
    }
  }

  @ModKeepClassWithMember
  public static Activity getActivityFromName(String str) {
    Activity activity;
    ActivityStack activityStack = AppContext.globals.activityStack;
    Activity activity2 = null;
    if (activityStack.activities.empty()) {
      return activity2;
    }
    Iterator<WeakReference<Activity>> iterator = activityStack.activities.iterator();
    while (true) {
      if (!iterator.hasNext()) {
        activity = activity2;
        break;
      }
      Activity obj = iterator.next().get();
      if (obj != null && obj.getClass().getName().equals(str)) {
        activity = obj;
        break;
      }
    }
    return activity;
  }
}
