// Stand-in for the module class Glide's annotation processor writes (the processor doesn't run here; Glide looks the class up by name): Glide loads images over OkHttp with the kernel.server setting.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.leo.afbaselibrary.nets.BaseNet;

import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

import okhttp3.OkHttpClient;

/** Glide finds this class by its name; with the setting, a picture's URL reaches the server it names. */
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(BaseNet::redirectToServer).build();
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }

    @Override
    Set<Class<?>> getExcludedModuleClasses() {
        return Collections.emptySet();
    }
}
