/*
 * Checks that the compiled BuildConfig and R classes agree with the artifacts under target: the
 * badging dump of app.apk, and the R.java generated at link time.
 */
package com.prirelio.sillybillys;

import static org.junit.Assert.*;

import java.lang.reflect.Field;
import java.nio.file.*;
import java.util.*;
import org.junit.Test;

public class AppTest {
  @Test
  public void buildConfigMatchesLinkedApp() throws Exception {
    // Needs aapt2 on the PATH and a built target/app.apk.
    Process p = new ProcessBuilder("aapt2", "dump", "badging", "target/app.apk").start();
    String out = new String(p.getInputStream().readAllBytes());
    assertTrue(out, out.startsWith("package: name='" + BuildConfig.APPLICATION_ID + "' versionCode='"
        + BuildConfig.VERSION_CODE + "' versionName='" + BuildConfig.VERSION_NAME + "' "));
  }

  @Test
  public void rMatchesLinkedResources() throws Exception {
    Set<String> ours = new TreeSet<>(), linked = new TreeSet<>();
    for (Class<?> c : R.class.getClasses())
      for (Field f : c.getFields())
        ours.add(String.format("%s.%s=0x%08x", c.getSimpleName(), f.getName(), f.getInt(null)));
    String type = "";
    for (String line : Files.readAllLines(Paths.get("target/r/com/prirelio/sillybillys/R.java"))) {
      // For "public static final int name=0x7f010000;", w[4] is the field name and w[5] is its
      // value; for a class line, w[4] is the class name.
      String[] w = line.trim().split("[ =;]+");
      if (line.contains(" class ")) type = w[4];
      else if (line.contains("=0x")) linked.add(type + "." + w[4] + "=" + w[5]);
    }
    // Sorted sets make any mismatch print in the same order.
    assertEquals(ours, linked);
  }
}
