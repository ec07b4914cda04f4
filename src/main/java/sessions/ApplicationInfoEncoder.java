/*
 * Writes an ApplicationInfo to an encoder as four named fields: package name, version name, app
 * build version and device manufacturer. One shared INSTANCE and field descriptors created once
 * are reused on every call.
 */
package sessions;

import java.io.IOException;

import pj.c_2;
import pj.d_2;
import pj.e_2;

public final class ApplicationInfoEncoder implements d_2 {
  public static final ApplicationInfoEncoder INSTANCE = new ApplicationInfoEncoder();

  public static final c_2 PACKAGE_NAME = c_2.a("packageName");
  public static final c_2 VERSION_NAME = c_2.a("versionName");
  public static final c_2 APP_BUILD_VERSION = c_2.a("appBuildVersion");
  public static final c_2 DEVICE_MANUFACTURER = c_2.a("deviceManufacturer");

  @Override
  public void a(Object in, Object out) throws IOException {
    // A ClassCastException is thrown if the arguments are not of these types.
    ApplicationInfo value = (ApplicationInfo) in;
    e_2 encoder = (e_2) out;
    encoder.g(PACKAGE_NAME, value.packageName);
    encoder.g(VERSION_NAME, value.versionName);
    encoder.g(APP_BUILD_VERSION, value.appBuildVersion);
    encoder.g(DEVICE_MANUFACTURER, value.deviceManufacturer);
  }
}
