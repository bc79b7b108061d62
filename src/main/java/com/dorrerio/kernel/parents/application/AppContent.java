/*
 * Process-wide holder for shared app services: one lazily built Gson with a fixed date pattern, a
 * fixed four-thread pool, a cached copy of the signed-in user read from DataSharedPreferences, and
 * a cached service-mobile result fetched through NetService. The getSelf accessors all go through
 * initUserInfo, so the first call loads the user from preferences and later calls reuse it until
 * clear() drops it. Three Observable factories read a JSON asset inside a map step, parse it with
 * the shared Gson and reshape the result; no file is opened until something subscribes.
 */
package com.dorrerio.kernel.parents.application;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.dorrerio.kernel.parents.data.DataSharedPreferences;
import com.dorrerio.kernel.parents.entities.GrowthCurvesEntity;
import com.dorrerio.kernel.parents.entities.GrowthCurvesListEntity;
import com.dorrerio.kernel.parents.entities.HealthHistoryEntity;
import com.dorrerio.kernel.parents.entities.MpaEntity;
import com.dorrerio.kernel.parents.entities.QuestionBody;
import com.dorrerio.kernel.parents.entities.QuestionItemEntity;
import com.dorrerio.kernel.parents.entities.ServiceMobileEntity;
import com.dorrerio.kernel.parents.entities.UserEntity;
import com.dorrerio.kernel.parents.nets.NetService;

import io.reactivex.Observable;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AppContent {

    private static AppContent instance;
    private ExecutorService threadPool;
    private Gson gson;
    private UserEntity self;
    private ServiceMobileEntity serviceMobile;

    /**
     * Creates the single instance on the first call; the second null check inside the lock stops
     * two threads that both saw null from each building their own instance.
     */
    public static AppContent getInstance() {
        if (instance == null) {
            synchronized (AppContent.class) {
                if (instance == null) {
                    instance = new AppContent();
                }
            }
        }
        return instance;
    }

    private AppContent() {
    }

    public void init(Context context) {
    }

    /**
     * Builds the Gson on first use and returns the same object afterwards; dates in parsed or
     * written JSON use the year-month-day hour:minute:second pattern.
     */
    public Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setDateFormat("yyyy-MM-dd HH:mm:ss");
            gson = gsonBuilder.create();
        }
        return gson;
    }

    /**
     * Created on first call with four worker threads and reused afterwards, so tasks submitted
     * beyond four wait in the pool's queue until a thread is free.
     */
    public ExecutorService getThreadPool() {
        if (threadPool == null) {
            threadPool = Executors.newFixedThreadPool(4);
        }
        return threadPool;
    }

    /**
     * Falls back to 0 when no user is stored; the string getters below fall back to an empty
     * string in the same way.
     */
    public long getSelfId() {
        UserEntity self = initUserInfo();
        return self != null ? self.getUserId() : 0;
    }

    public String getSelfRoleCode() {
        UserEntity self = initUserInfo();
        return self != null ? self.getRoleCode() : "";
    }

    public String getSelfIdentifier() {
        UserEntity self = initUserInfo();
        return self != null ? self.getImIdentifier() : "";
    }

    public String getSelfMobile() {
        UserEntity self = initUserInfo();
        return self != null ? self.getMobile() : "";
    }

    public UserEntity getSelf() {
        return initUserInfo();
    }

    /**
     * Loads the user from preferences once and keeps it in the field; if preferences yield null
     * the field stays null and the next call tries again, so a user saved after an empty lookup is
     * still picked up.
     */
    private UserEntity initUserInfo() {
        if (self == null) {
            synchronized (AppContent.class) {
                if (self == null) {
                    self = DataSharedPreferences.getUserBean();
                }
            }
        }
        return self;
    }

    /**
     * Drops the cached user so the next accessor call reloads it from preferences; it locks the
     * same class object as initUserInfo, so a reload and a clear cannot interleave inside the
     * lock.
     */
    public void clear() {
        synchronized (AppContent.class) {
            self = null;
        }
    }


    /**
     * Reads question_list.json from the app assets and parses it into questions; the second map
     * stamps every select item with the index of the question it belongs to, e.g. all options of
     * the third question get position 2.
     */
    public Observable<List<QuestionBody>> getQuestionList() {
        return Observable.just("question_list.json")
                .map(s -> {
                    InputStream inputStream = null;
                    String json = "";
                    try {
                        inputStream = App.getInstance().getResources().getAssets().open(s);
                        // If opening or reading fails, the error goes to the subscriber.
                        byte[] buffer = new byte[inputStream.available()];
                        inputStream.read(buffer);
                        json = new String(buffer, StandardCharsets.UTF_8);
                    } catch (IOException e) {
                        throw e;
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The TypeToken carries the generic element type so Gson builds QuestionBody
                    // objects instead of generic maps.
                    return (List<QuestionBody>) AppContent.getInstance().getGson().fromJson(json, new TypeToken<List<QuestionBody>>() {
                    }.getType());
                }).map(result -> {
                    // A null or empty parse result passes through unchanged, so subscribers must
                    // handle both.
                    if (result != null && result.size() > 0) {
                        for (int i = 0; i < result.size(); i++) {
                            for (QuestionItemEntity questionItemEntity : result.get(i).getSelectItems()) {
                                questionItemEntity.setPosition(i);
                            }
                        }
                    }
                    return result;
                });
    }

    /**
     * Returns the cached value with no network call unless refresh is true or nothing is cached
     * yet; the cache is written in doOnNext, so only a subscribed request that emits a result
     * updates it.
     */
    public Observable<ServiceMobileEntity> getServiceMobileObservable(boolean refresh) {
        if (!refresh && serviceMobile != null) {
            return Observable.just(serviceMobile);
        }
        return NetService.getInstance().serviceMobile()
                .doOnNext(result -> serviceMobile = result);
    }


    /**
     * Follows the same asset-read and parse steps as getQuestionList for the district file, with
     * no post-processing of the parsed list.
     */
    public Observable<List<MpaEntity>> getCitiesObservable() {
        return Observable.just("gd_district_v20200509.json")
                .map(s -> {
                    InputStream inputStream = null;
                    String json = "";
                    try {
                        inputStream = App.getInstance().getResources().getAssets().open(s);
                        byte[] buffer = new byte[inputStream.available()];
                        inputStream.read(buffer);
                        json = new String(buffer, StandardCharsets.UTF_8);
                    } catch (IOException e) {
                        throw e;
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return AppContent.getInstance().getGson().fromJson(json, new TypeToken<List<MpaEntity>>() {
                    }.getType());
                });
    }

    /**
     * The sex argument is used directly as the asset file name, so callers must pass the name of
     * an existing asset; a missing file ends the stream with an IOException at subscription.
     */
    public Observable<List<GrowthCurvesListEntity>> getGrowthCurves(String sex) {
        return Observable.just(sex)
                .map(s -> {
                    InputStream inputStream = null;
                    String json = "";
                    try {
                        inputStream = App.getInstance().getResources().getAssets().open(s);
                        byte[] buffer = new byte[inputStream.available()];
                        inputStream.read(buffer);
                        json = new String(buffer, StandardCharsets.UTF_8);
                    } catch (IOException e) {
                        throw e;
                    } finally {
                        if (inputStream != null) {
                            try {
                                inputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    return (List<GrowthCurvesEntity>) AppContent.getInstance().getGson().fromJson(json, new TypeToken<List<GrowthCurvesEntity>>() {
                    }.getType());
                }).map(growthCurvesEntities -> {
                    // one curve per percentile column (a..g), each point keyed by month age
                    List<GrowthCurvesListEntity> growthCurvesListEntities = new ArrayList<>();
                    List<HealthHistoryEntity> a = new ArrayList<>();
                    List<HealthHistoryEntity> b = new ArrayList<>();
                    List<HealthHistoryEntity> c = new ArrayList<>();
                    List<HealthHistoryEntity> d = new ArrayList<>();
                    List<HealthHistoryEntity> e = new ArrayList<>();
                    List<HealthHistoryEntity> f = new ArrayList<>();
                    List<HealthHistoryEntity> g = new ArrayList<>();
                    // Each input row adds one point to each of the seven lists, so every curve has
                    // as many points as there are rows, in row order; e.g. a row with month age 6
                    // puts (6, its a value) into the first list and (6, its g value) into the
                    // last.
                    for (GrowthCurvesEntity growthCurvesEntity : growthCurvesEntities) {
                        a.add(new HealthHistoryEntity(growthCurvesEntity.getMonthAge(), growthCurvesEntity.getA()));
                        b.add(new HealthHistoryEntity(growthCurvesEntity.getMonthAge(), growthCurvesEntity.getB()));
                        c.add(new HealthHistoryEntity(growthCurvesEntity.getMonthAge(), growthCurvesEntity.getC()));
                        d.add(new HealthHistoryEntity(growthCurvesEntity.getMonthAge(), growthCurvesEntity.getD()));
                        e.add(new HealthHistoryEntity(growthCurvesEntity.getMonthAge(), growthCurvesEntity.getE()));
                        f.add(new HealthHistoryEntity(growthCurvesEntity.getMonthAge(), growthCurvesEntity.getF()));
                        g.add(new HealthHistoryEntity(growthCurvesEntity.getMonthAge(), growthCurvesEntity.getG()));
                    }
                    // Curves are added in column order a to g, so index 0 of the result holds the
                    // a column and index 6 the g column; callers that pick a curve by position
                    // rely on this order.
                    growthCurvesListEntities.add(new GrowthCurvesListEntity(a));
                    growthCurvesListEntities.add(new GrowthCurvesListEntity(b));
                    growthCurvesListEntities.add(new GrowthCurvesListEntity(c));
                    growthCurvesListEntities.add(new GrowthCurvesListEntity(d));
                    growthCurvesListEntities.add(new GrowthCurvesListEntity(e));
                    growthCurvesListEntities.add(new GrowthCurvesListEntity(f));
                    growthCurvesListEntities.add(new GrowthCurvesListEntity(g));
                    return growthCurvesListEntities;
                });
    }
}
