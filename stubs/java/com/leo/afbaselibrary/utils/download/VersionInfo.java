// Stand-in for the base library com.leo.afbaselibrary (not served): what DownloadApkUtil needs of a server version answer (the app's VersionEntity implements it).
package com.leo.afbaselibrary.utils.download;

public interface VersionInfo {

    /** Download URL of the APK (already signed by the app). */
    String getUrl();

    /** versionCode of that APK, as decimal text. */
    String getVersionCode();
}
