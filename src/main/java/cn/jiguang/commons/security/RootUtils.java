/*
 * Decides whether the device looks rooted by running seven independent private checks and
 * reporting true as soon as any one of them succeeds. The checks look at build tags, known su file
 * paths, an external command lookup, installed packages, this app's own permissions, system build
 * properties and writable system directories. Each check logs what it finds through Logger2 and
 * catches its own exceptions, so a failed check counts as "not rooted" rather than propagating.
 * The checks share no mutable state, but the package and permission checks need AppContext to
 * supply a context or they report false.
 */
package cn.jiguang.commons.security;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.jiguang.commons.logging.Logger2;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 检测设备是否已被root
 */
public abstract class RootUtils {

  /**
   * 已知su路径配置。
   */
  private static final String[] SU_PATHS = {
          "/system/app/Superuser.apk",
          "/sbin/su",
          "/system/bin/su",
          "/system/xbin/su",
          "/data/local/xbin/su",
          "/data/local/bin/su",
          "/system/sd/xbin/su",
          "/system/bin/failsafe/su",
          "/data/local/su",
          "/su/bin/su",
          "/su/bin",
          "/system/xbin/daemonsu",
          "/system/etc/init.d/99SuperSUDaemon",
          "/dev/com.koushikdutta.superuser.daemon/",
          "/system/etc/.has_su_daemon",
          "/system/etc/.installed_su_daemon",
          "/dev/.mount_rw/"
  };

  /**
   * 已知root包配置。
   */
  private static final String[] ROOT_PACKAGES = {
          "com.devadvance.rootcloak",
          "com.devadvance.rootcloakplus",
          "com.koushikdutta.superuser",
          "com.thirdparty.superuser",
          "eu.chainfire.supersu",
          "com.noshufou.android.su",
          "com.yellowes.su",
          "com.topjohnwu.magisk",
          "com.kingroot.kinguser",
          "com.kingo.root",
          "com.alephzain.framaroot"
  };

  /**
   * 危险权限配置保护
   */
  private static final String[] DANGEROUS_PERMISSIONS = {
          "android.permission.WRITE_SECURE_SETTINGS",
          "android.permission.WRITE_SETTINGS"
  };

  /**
   * 编码的可执行文件路径，以"su"为参数执行
   */
  private static final byte[] ENCODED_EXECUTABLE = {15, 106, 113, 101, 101, 85, 77, 54, 112, 116, 120, 94, 15, 110, 96, 127, 114, 88};

  /**
   * 检查系统构建属性是否表明可调试或不安全的构建
   * @return 如果检测到可调试或不安全的构建属性则为“true”
   */
  private static boolean hasDebugBuildProps() {
    // One try covers the whole loop, so an exception on any property ends the scan and gives false
    // even if a later property would have matched.
    try {
      String[] buildProps = {
              "ro.debuggable",
              "ro.secure",
              "ro.build.type"
      };
      // Any single matching property is enough: with ro.debuggable "0", ro.secure "1" and
      // ro.build.type "userdebug", the first two pass and the third returns true.
      for (String prop : buildProps) {
        String value = JsonUtils.getSystemProperty(prop);
        // A null value skips that property instead of being treated as a match.
        if (value != null) {
          if (prop.equals("ro.debuggable") && "1".equals(value)) {
            Logger2.info("RootUtils", "Device is debuggable");
            return true;
          }
          if (prop.equals("ro.secure") && "0".equals(value)) {
            Logger2.info("RootUtils", "Device is not secure");
            return true;
          }
          if (prop.equals("ro.build.type") && "userdebug".equals(value)) {
            Logger2.info("RootUtils", "Build type is userdebug");
            return true;
          }
        }
      }
    } catch (Exception e) {
      Logger2.warn("RootUtils", "Error checking build properties: " + e.getMessage());
    }
    return false;
  }

  /**
   * 检查危险的权限保护
   * @return 如果检测到危险的权限保护，则为“true”
   */
  private static boolean hasDangerousPermissions() {
    // Without a context this check cannot run and reports false instead of throwing.
    Context context = AppContext.getContext();
    if (context == null) {
      Logger2.warn("RootUtils", "Context is null, cannot check dangerous permissions");
      return false;
    }
    PackageManager pm = context.getPackageManager();
    for (String permission : DANGEROUS_PERMISSIONS) {
      try {
        // Only this app's own package is queried, and the first granted permission in
        // DANGEROUS_PERMISSIONS ends the loop.
        int result = pm.checkPermission(permission, context.getPackageName());
        if (result == PackageManager.PERMISSION_GRANTED) {
          Logger2.info("RootUtils", "Dangerous permission granted: " + permission);
          return true;
        }
      } catch (Exception e) {
        Logger2.warn("RootUtils", "Error checking permission " + permission + ": " + e.getMessage());
      }
    }
    return false;
  }

  /**
   * 检查系统路径是否具有写权限
   * @return 如果检测到可写路径，则为 'true'
   */
  private static boolean hasWritablePaths() {
    String[] systemPaths = {
            "/system",
            "/system/bin",
            "/system/sbin",
            "/system/xbin",
            "/vendor/bin",
            "/sbin",
            "/cache",
            "/data",
            "/dev"
    };
    // A path counts only if it both exists and is writable by this process; an exception on one
    // path is logged and the loop moves on to the next.
    for (String path : systemPaths) {
      try {
        File file = new File(path);
        if (file.exists() && file.canWrite()) {
          Logger2.info("RootUtils", "Writable system path found: " + path);
          return true;
        }
      } catch (Exception e) {
        Logger2.warn("RootUtils", "Error checking path " + path + ": " + e.getMessage());
      }
    }
    return false;
  }

  private static boolean hasRootFiles() {
    // Existence alone is enough, and File.exists is also true for directories, so the entries
    // ending in a slash or naming a directory match as well.
    for (String p : SU_PATHS) {
      try {
        if (new File(p).exists()) {
          Logger2.info("RootUtils", "Root file found: " + p);
          return true;
        }
      } catch (SecurityException e) {
        Logger2.warn("RootUtils", "Security exception checking root file " + p + ": " + e.getMessage());
      } catch (Exception e) {
        Logger2.warn("RootUtils", "Error checking root file " + p + ": " + e.getMessage());
      }
    }
    return false;
  }

  private static boolean hasRootPackages() {
    Context context = AppContext.getContext();
    if (context == null) {
      Logger2.warn("RootUtils", "Context null, cannot check root packages");
      return false;
    }
    PackageManager pm = context.getPackageManager();
    for (String pkg : ROOT_PACKAGES) {
      try {
        // With flags 0 the lookup throws NameNotFoundException when the package is absent; that is
        // the normal negative result, so it is ignored silently while other errors are logged and
        // the loop continues.
        pm.getPackageInfo(pkg, 0);
        Logger2.info("RootUtils", "Root package found: " + pkg);
        return true;
      } catch (PackageManager.NameNotFoundException ignored) {
      } catch (Exception e) {
        Logger2.warn("RootUtils", "Error checking package " + pkg + ": " + e.getMessage());
      }
    }
    return false;
  }

  /**
   * 执行外部命令查找su，输出首行非空则视为存在su
   */
  private static boolean hasSuBinary() {
    // The decoded path is run with "su" as its only argument, and its standard output is read.
    String executable = StringDecoder.decode(ENCODED_EXECUTABLE);
    String[] cmd = {executable, "su"};
    Process p = null;
    try {
      p = ShellRunner.exec(cmd);
      // A null process means the command could not be started, which counts as no su binary; the
      // finally block then has nothing to destroy.
      if (p == null) {
        return false;
      }
      // Only the first output line is read; no output gives null, which TextUtils.isEmpty treats
      // as empty, so the method falls through to false.
      try (BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream(), "UTF-8"))) {
        String result = br.readLine();
        if (!TextUtils.isEmpty(result)) {
          Logger2.info("RootUtils", "SU binary found at: " + result);
          return true;
        }
      }
    } catch (IOException e) {
      // An IOException is the expected way this check fails, for example when the process cannot
      // be started or its output cannot be read, so it is logged at info level rather than as a
      // warning.
      Logger2.info("RootUtils", "SU binary not found: " + e.getMessage());
      return false;
    } catch (Exception e) {
      Logger2.warn("RootUtils", "Error checking SU binary: " + e.getMessage());
      return false;
    } finally {
      // The destroy sits in finally so the child process is killed on every path, including the
      // early return true.
      if (p != null) {
        try {
          p.destroy();
        } catch (Exception e) {
          Logger2.warn("RootUtils", "Error destroying process: " + e.getMessage());
        }
      }
    }
    return false;
  }

  private static boolean hasTestKeys() {
    String buildTags = Build.TAGS;
    // A plain substring match on Build.TAGS, guarded against a null value.
    return buildTags != null && buildTags.contains("test-keys");
  }

  public static boolean isDeviceRooted() {
    // Because of short-circuit evaluation, each check runs only if every check before it returned
    // false, so the process spawn and the later log lines happen only on devices that passed the
    // earlier checks.
    return hasTestKeys() || hasRootFiles() || hasSuBinary() || hasRootPackages() || hasDangerousPermissions() || hasDebugBuildProps() || hasWritablePaths();
  }
}
