/*
 * Collects static helpers for main-thread checks, view lookup, HTTP request building and tagged
 * logging, plus two shared instances that act as simple implementations of four callback
 * interfaces. Each request helper starts from ApiClient.get or post for an endpoint name, attaches
 * parameters through RequestBuilder and returns the builder unsent. Logging goes through logDebug,
 * logInfo or logError under one tag, and debug and info output appears only when that tag is
 * loggable at the matching level.
 */
package app.view;

import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.List;

import javax.crypto.Mac;

import core.EngineFactory;
import core.LongMapper;
import core.Options;
import core.Payload;
import core.PayloadHandler;

import flags.FlagHolder;
import flags.Flags;

import config.ConfigRegistry;
import config.ValueSupplier;

import net.rentarex.ApiClient;
import net.rentarex.RequestBuilder;
import data.RequestModel;
import param.KeyValue;

import util.Checks;

public final class DisplayHelper implements LongMapper, PayloadHandler, EngineFactory, ValueSupplier {
   public static final DisplayHelper instance = new DisplayHelper();
   public static final DisplayHelper fallbackInstance = new DisplayHelper();

   @Override
   public Object get() {
      // Reads the registry before the flag value is fetched.
      List entries = ConfigRegistry.entries;
      return ((Flags)FlagHolder.instance.supplier.get()).value();
   }

   @Override
   public Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException {
      Mac mac;
      if (provider == null) {
         // With no provider, the first installed provider that supports the algorithm is used, and
         // an unknown algorithm name throws NoSuchAlgorithmException.
         mac = Mac.getInstance(algorithm);
      } else {
         mac = Mac.getInstance(algorithm, provider);
      }

      return mac;
   }

   @Override
   public long map(long value) {
      // Identity mapping: each value comes back unchanged.
      return value;
   }

   @Override
   public void handle(Object value, Options options) {
      value = (Payload)value;
   }

   public static void checkMainThread() {
      // Fails through Checks.checkState with this message when called from any thread other than
      // the main looper's.
      Checks.checkState(isOnMainThread(), "Not in application's main thread");
   }

   public static View findViewRecursively(View view, int id) {
      // Only children are searched, so a plain View, or a group whose own id matches, yields null
      // unless a descendant matches.
      if (!(view instanceof ViewGroup)) {
         return null;
      } else {
         ViewGroup group = (ViewGroup)view;
         int childCount = group.getChildCount();

         for(int index = 0; index < childCount; ++index) {
            // findViewById on a child searches that child and its whole subtree, and the first
            // child in index order with a match wins.
            view = group.getChildAt(index).findViewById(id);
            if (view != null) {
               return view;
            }
         }

         return null;
      }
   }

   public static RequestBuilder composeRequest(String paramString){
      RequestBuilder builder = ApiClient.post("compose");
      // The limit is sent as the string "20", the content type is set on both the builder and its
      // model, and the caller's string becomes the raw body.
      builder.model.getParams().add(new KeyValue("limit", String.valueOf(20)));
      builder.contentType = "application/json";
      RequestModel model = builder.model;
      model.contentType = "application/json";
      model.body = paramString;
      return builder;
   }
   public static RequestBuilder modelsRequest(){
      RequestBuilder builder = ApiClient.get("models");
      builder.addParamObject(0,"per-page");
      return builder;
   }
   public static RequestBuilder modelIdsRequest(List paramList){
      RequestBuilder builder = ApiClient.get("models");
      // Strips the brackets from List.toString, so [3, 7] becomes "3, 7"; the space after each
      // comma stays.
      builder.addParam("ids",paramList.toString().replace("[","").replace("]",""));
      return builder;
   }
   public static RequestBuilder photosRequest(Integer series_id){
      RequestBuilder builder = ApiClient.get("photos");
      builder.addParamIfPresent(series_id,"series_id");
      builder.addParamObject(0,"per-page");
      return builder;
   }
   public static RequestBuilder postsRequest(int number,int offset,Integer category,String premium,String keywords){
      RequestBuilder builder = ApiClient.get("posts");
      // number is sent as page and offset as per-page, while the nullable filters go through
      // addParamIfPresent.
      builder.addParamObject(number,"page");
      builder.addParamObject(offset,"per-page");
      builder.addParamIfPresent(category,"category_id");
      builder.addParamIfPresent(premium,"premium");
      builder.addParamIfPresent(keywords,"q");
      return builder;
   }
   public static RequestBuilder postIdsRequest(List paramList){
      RequestBuilder builder = ApiClient.get("posts");
      builder.addParam("ids",paramList.toString().replace("[","").replace("]",""));
      return builder;
   }

   public static RequestBuilder storiesRequest(String filter){
      RequestBuilder builder = ApiClient.get("stories");
      builder.addParamObject(0,"per-page");
      String activeString = null;
      // filter must not be null, since equals is called on it; only "all" or "pending" become the
      // active value, and anything else passes null.
      if (filter.equals("all") || filter.equals("pending")) activeString = filter;
      builder.addParamIfPresent(activeString,"active");
      return builder;
   }

   public static RequestBuilder storiesRequestFor(int modelProfileId){
      return ApiClient.get("stories",modelProfileId);
   }

   public static int hashLong(long paramLong) {
      // Folds the high 32 bits into the low 32 by XOR, as Long.hashCode does; for example
      // 0x100000001 gives 1 ^ 1 = 0.
      return (int)(paramLong ^ paramLong >>> 32);
   }

   public static boolean isOnMainThread() {
      return Looper.getMainLooper().getThread() == Thread.currentThread();
   }

   public static void logDebug(String paramString) {
      // Level 3 is Log.DEBUG, so the message is dropped unless the tag is loggable at that level.
      if (Log.isLoggable("FIAM.Display", 3)) {
         Log.d("FIAM.Display", paramString);
      }

   }

   public static void logFloat(String paramString, float paramFloat) {
      logDebug(paramString + ": " + paramFloat);
   }

   public static void logFloatPair(String paramString, float paramFloat1, float paramFloat2) {
      logDebug(paramString + ": (" + paramFloat1 + ", " + paramFloat2 + ")");
   }

   public static void logError(String paramString) {
      // Errors are written without the isLoggable check the other helpers use.
      Log.e("FIAM.Display", paramString);
   }

   public static void logInfo(String paramString) {
      if (Log.isLoggable("FIAM.Display", 4)) {
         Log.i("FIAM.Display", paramString);
      }

   }
}
