/*
 * Dagger factory for PdfPrinter: get and newInstance build a new printer on every call, while
 * create returns one shared factory held lazily in InstanceHolder.
 */
package com.obnono.android.snaglist.services.pdf;

import dagger.internal.Factory;

public final class PdfPrinter_Factory implements Factory<PdfPrinter> {
  @Override
  public PdfPrinter get() {
    return newInstance();
  }

  public static PdfPrinter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PdfPrinter newInstance() {
    return new PdfPrinter();
  }

  private static final class InstanceHolder {
    private static final PdfPrinter_Factory INSTANCE = new PdfPrinter_Factory();
  }
}
