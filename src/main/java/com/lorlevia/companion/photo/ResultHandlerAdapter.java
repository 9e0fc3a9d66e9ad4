/*
 * Adapts a two-argument bitmap and error handler to the three-argument result callback that
 * resizeAsync passes results to; Resizer.resize wraps its handler in it. Each call drops the
 * ResizedImage argument, hands the bitmap and exception on, and returns Unit.
 */
package com.lorlevia.companion.photo;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

final class ResultHandlerAdapter extends Lambda implements kotlin.jvm.functions.Function3 {

  final kotlin.jvm.functions.Function2<Bitmap, ResizedImage.ResizeException, kotlin.Unit> handler;

  public final void invokeHandler(ResizedImage image, Bitmap bitmap, ResizedImage.ResizeException resizeException) {
    this.handler.invoke(bitmap, resizeException);
  }

  @Override
  public Object invoke(Object o, Object o1, Object o2) {
    // Arguments arrive in the order image, bitmap, exception; a value of another type fails here
    // with ClassCastException.
    this.invokeHandler((ResizedImage) o, (Bitmap) o1, (ResizedImage.ResizeException) o2);
    return kotlin.Unit.INSTANCE;
  }

  @SuppressWarnings("unchecked")
  ResultHandlerAdapter(kotlin.jvm.functions.Function2<? super Bitmap, ? super ResizedImage.ResizeException, kotlin.Unit> handler) {
    // Declares an arity of 3, matching invoke(Object, Object, Object).
    super(3);
    this.handler = (kotlin.jvm.functions.Function2<Bitmap, ResizedImage.ResizeException, kotlin.Unit>) handler;
  }
}
