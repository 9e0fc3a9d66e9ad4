package com.lorlevia.companion.photo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Looper;

import androidx.exifinterface.media.ExifInterface;

import com.lorlevia.companion.R;
import com.lorlevia.companion.repository.ApiClient;
import com.lorlevia.companion.util.StreamUtils;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.io.InputStream;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Holds an encoded image as a slice of a byte array, along with its pixel size and mime type.
 * Resizer builds these from a URI.
 */
public final class ResizedImage {

  public static final Resizer resizer = new Resizer();

  public static final class ResizeException extends Exception {

    public enum FailureReason {
      UNKNOWN,
      READ_ERROR,
      BITMAP_TOO_SMALL,
      BITMAP_TOO_LARGE,
      INVALID_FILE_FORMAT
    }

    private final FailureReason reason;

    /** Creates an exception for the given failure reason with an optional cause. */
    public ResizeException(FailureReason reason, Throwable cause) {
      super(cause);
      this.reason = reason;
    }

    /**
     * Default-argument form: when bit 2 of mask is set, the cause is dropped. Callers that pass 2
     * therefore get an exception with no cause.
     */
    public ResizeException(FailureReason reason, Throwable cause, int mask, DefaultConstructorMarker marker) {
      this(reason, (mask & 2) != 0 ? null : cause);
    }

    /**
     * UNKNOWN shares the read-error message. Every other reason has its own string.
     */
    public final int getMessageResId() {
      int i;
      switch (reason) {
        case UNKNOWN:
        case READ_ERROR:
          i = R.string.error_photo_upload_read;
          break;
        case BITMAP_TOO_SMALL:
          i = R.string.error_photo_upload_too_small;
          break;
        case BITMAP_TOO_LARGE:
          i = R.string.error_photo_upload_too_large;
          break;
        case INVALID_FILE_FORMAT:
          i = R.string.error_photo_upload_format;
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }
      return i;
    }
  }

  /**
   * Qualities are tried in order until an encoding fits maxBytes. PNG gets a single attempt; JPEG
   * tries 90, then 70.
   */
  private static final Integer[] pngQualities = new Integer[]{100};
  private static final Integer[] jpegQualities = new Integer[]{90, 70};

  /** Mime type of the encoded image. */
  private final String mimeType;
  /** Full width of the image. */
  private final int width;
  /** Full height of the image. */
  private final int height;
  /** Encoded image data. */
  private final byte[] data;
  /** Starting offset of encoded image data within [data]. */
  private final int offset;
  /** Length of encoded image data within [data] starting at [offset]. */
  private final int length;

  /**
   * The array is stored as given. Only the bytes from offset to offset + length are image data.
   */
  public ResizedImage(String mimeType, int width, int height, byte[] data, int offset, int length) {
    this.mimeType = mimeType;
    this.width = width;
    this.height = height;
    this.data = data;
    this.offset = offset;
    this.length = length;
  }

  public final int getLength() {
    return this.length;
  }

  public final byte[] getData() {
    return this.data;
  }

  public final int getHeight() {
    return this.height;
  }

  public final String getMimeType() {
    return this.mimeType;
  }

  public final int getOffset() {
    return this.offset;
  }

  public final int getWidth() {
    return this.width;
  }

  public static final class Resizer {

    private Resizer() {
    }

    public Resizer(DefaultConstructorMarker marker) {
      this();
    }

    /**
     * Default-argument form: mask bit 0x40 forces includeBitmap to false and bit 0x80 forces
     * encodeOutput to true. Every other argument is passed through unchanged.
     */
    public static void resizeAsync$default(Resizer resizer, Context context, Uri uri, int minSize, int maxSize, int maxBytes, boolean allowGif, boolean includeBitmap, boolean encodeOutput, kotlin.jvm.functions.Function3 resultHandler, int mask, Object marker) {
      resizer.resizeAsync(context, uri, minSize, maxSize, maxBytes, allowGif, (mask & 0x40) != 0 ? false : includeBitmap, (mask & 0x80) != 0 ? true : encodeOutput, resultHandler);
    }

    /**
     * Resize an image without encoding
     * @param context     An android context.
     * @param uri         URI of the file to resize.
     * @param minSize     Minimum size of edge in pixels.
     * @param maxSize     Maximum size of edge in pixels.
     * @param maxBytes    Maximum size of image in bytes.
     * @param resultHandler Handler to call with the result.
     */
    public final void resize(Context context, Uri uri, int minSize, int maxSize, int maxBytes, final kotlin.jvm.functions.Function2<? super Bitmap, ? super ResizeException, kotlin.Unit> resultHandler) {

      // Use [resizeAsync] to do the actual work.
      resizeAsync(context, uri, minSize, maxSize, maxBytes, /*allowGif=*/true, /*includeBitmap=*/true, /*encodeOutput=*/ false, new ResultHandlerAdapter(resultHandler));
    }

    /**
     * Resizes on a background thread.  Resize() calls resizeAsync() internally.
     * @param context       An android context
     * @param uri           URI of the file to be resized.
     * @param minSize       Minimum size of the image in pixels.  Throws [ResizeException] with
     *                      [FailureReason.BITMAP_TOO_SMALL] if smaller than this.
     * @param maxSize       Maximum size of edge in pixels.
     * @param maxBytes      Maximum size of image in bytes.
     * @param allowGif      Whether gif files are accepted.
     * @param includeBitmap Include the resized [Bitmap] in the response?
     * @param encodeOutput  Include the encoded image in the response?
     * @param resultHandler Handler to call with the result.
     */
    public final void resizeAsync(Context context, Uri uri, int minSize, int maxSize, int maxBytes, boolean allowGif, boolean includeBitmap, boolean encodeOutput, final kotlin.jvm.functions.Function3<? super ResizedImage, ? super Bitmap, ? super ResizeException, kotlin.Unit> resultHandler) {

      final ImageLoadTask task = new ImageLoadTask(uri, minSize, maxSize, maxBytes, allowGif, includeBitmap, encodeOutput, resultHandler);
      task.execute(context);
    }

    /**
     * Decodes and scales on the calling thread. At least one of includeBitmap and encodeOutput
     * must be true, and the main thread is rejected.
     */
    public final kotlin.Pair<ResizedImage, Bitmap> resizeBlocking(Context context, Uri uri, int minSize, int maxSize, int maxBytes, boolean allowGif, boolean includeBitmap, boolean encodeOutput) throws ResizeException {
      try {
        if (!includeBitmap && !encodeOutput) {
          throw new IllegalArgumentException();
        }
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
          throw new IllegalStateException("Must not be invoked from the main thread.");
        }

        ImageSource source;

        final String scheme = uri.getScheme();
        // For http-style schemes, the whole image is downloaded into memory before decoding.
        final boolean httpUrl = scheme != null ? StringsKt.startsWith(scheme, "http", false) : false;
        if (Intrinsics.areEqual(httpUrl, true)) {
          final byte[] data;
          final Request.Builder requestBuilder = new Request.Builder();
          String uriString = uri.toString();
          final Request request = requestBuilder.url(uriString).build();
          final Response response = ApiClient.instance.getHttpClient().newCall(request).execute();
          try {
            if (!response.isSuccessful()) {
              throw new ResizeException(ResizeException.FailureReason.READ_ERROR, null, 2, null);
            }

            final ResponseBody body = response.body();
            data = body == null ? null : body.bytes();
          } catch (Throwable e) {
            CloseableKt.closeFinally(response, e);
            throw e;
          }
          CloseableKt.closeFinally(response, null);
          // A missing response body leaves source null, which is reported below as
          // INVALID_FILE_FORMAT.
          source = data != null ? new ImageSource(data) : null;
        } else {
          source = new ImageSource(context, uri);
        }

        if (source == null) {
          throw new ResizeException(ResizeException.FailureReason.INVALID_FILE_FORMAT, null, 2, null);
        }

        try {
          return this.decodeAndScale(source, allowGif, minSize, maxSize, maxBytes, includeBitmap, encodeOutput);
        } catch (ResizeException e) {
          // ResizeException and InterruptedException pass through unchanged. Running out of memory
          // becomes BITMAP_TOO_LARGE; anything else becomes UNKNOWN.
          throw e;
        } catch (OutOfMemoryError e) {
          throw new ResizeException(ResizeException.FailureReason.BITMAP_TOO_LARGE, e);
        } catch (Exception e) {
          // Interruptions are passed on unchanged.
          if (e instanceof InterruptedException) {
            throw e;
          }
          throw new ResizeException(ResizeException.FailureReason.UNKNOWN, e);
        }
      } catch (Throwable undeclared) {
        // Lets checked exceptions leave this method without wrapping or declaring them.
        throw rethrow(undeclared);
      }
    }

    /** Throws the given throwable without declaring it as a checked exception. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is unchecked and T is erased, so the original throwable propagates as is. The
      // return type only lets callers write "throw rethrow(...)".
      throw (T) thrown;
    }

    /**
     * Background thread implementation of the [resizeBlocking] function.
     * @throws [ResizeException] A [ResizeException.FailureReason] for why the file could not be resized.
     * @return The encoded image (`null` if [encodeOutput] was `false`) and the resized bitmap
     *  (`null` if [includeBitmap] was `false`).
     */
    private final kotlin.Pair<ResizedImage, Bitmap> decodeAndScale(ImageSource source, boolean allowGif, int minSize, int maxSize, int maxBytes, boolean includeBitmap, boolean encodeOutput) throws ResizeException, IOException {

      // Load bitmap metadata.
      final BitmapFactory.Options options = new BitmapFactory.Options();
      // First pass: reads only the dimensions and mime type, without allocating pixels.
      InputStream stream = source.openInputStream2();
      try {
        if (stream != null) {
          options.inJustDecodeBounds = true;
          BitmapFactory.decodeStream(stream, null, options);
        }
      } catch (Throwable e) {
        CloseableKt.closeFinally(stream, e);
        throw e;
      }
      CloseableKt.closeFinally(stream, null);
      final int sourceWidth = options.outWidth;
      final int sourceHeight = options.outHeight;
      final String sourceMimeType = options.outMimeType;

      // This must be cleared before the real decode. Otherwise decodeStream would again fill in
      // only the bounds and return no bitmap.
      options.inJustDecodeBounds = false;
      options.inSampleSize = 1;

      // Minimum side length check.
      if (sourceWidth < minSize || sourceHeight < minSize) {
        throw new ResizeException(ResizeException.FailureReason.BITMAP_TOO_SMALL, null, 2, null);
      }

      // GIF format check.
      if (sourceMimeType == null) {
        throw new ResizeException(ResizeException.FailureReason.READ_ERROR, null, 2, null);
      }
      if (!allowGif && StringsKt.equals(sourceMimeType, "image/gif", true)) {
        throw new ResizeException(ResizeException.FailureReason.INVALID_FILE_FORMAT, null, 2, null);
      }

      // Read the Exif orientation for image types that carry it.
      int sourceByteSize = source.getByteSize();
      int rotation = source.getRotation();
      boolean flip = false;
      try {
        if (supportsExif(sourceMimeType)) {
          stream = source.openInputStream2();
          try {
            if (stream != null) {
              final ExifInterface exif = new ExifInterface(stream);
              // An Orientation value of 0 means the tag is absent. In that case the rotation from
              // the source is kept and flip stays false.
              final boolean hasOrientation = 0 != exif.getAttributeInt("Orientation", 0);
              if (hasOrientation) {
                rotation = exif.getRotationDegrees();
                flip = exif.isFlipped();
              }
            }
          } catch (Throwable e) {
            CloseableKt.closeFinally(stream, e);
            throw e;
          }
          CloseableKt.closeFinally(stream, null);
        }
      } catch (IOException ignored) {
        // Unreadable Exif data keeps the orientation found so far.
      }

      // If the source image already falls within the limits, return it unchanged.
      if (isStandardImageType(sourceMimeType) && sourceWidth <= maxSize && sourceHeight <= maxSize && sourceByteSize > 0 && sourceByteSize <= maxBytes && !flip && rotation == 0) {
        Bitmap bitmap = null;
        if (encodeOutput) {
          InputStream inputStream = source.openInputStream2();
          byte[] data;
          try {
            data = inputStream == null ? null : StreamUtils.readBytes(inputStream, sourceByteSize);
          } catch (Throwable e) {
            CloseableKt.closeFinally(inputStream, e);
            throw e;
          }
          CloseableKt.closeFinally(inputStream, null);

          if (data == null) {
            throw new ResizeException(ResizeException.FailureReason.READ_ERROR, null, 2, null);
            //If it can fit in the buffer, we will reuse the original content and just skip the resize step.
          } else if (data.length <= maxBytes) {
            if (includeBitmap) {
              try {
                // If memory runs out here, the bitmap stays null but the original bytes are still
                // returned.
                bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
              } catch (OutOfMemoryError ignored) {
              }
            }
            final ResizedImage resizedImage = new ResizedImage(sourceMimeType, sourceWidth, sourceHeight, data, 0, data.length);
            return new kotlin.Pair<>(resizedImage,  bitmap);
          }
        } else if (includeBitmap) {
          InputStream inputStream = source.openInputStream2();
          try {
            bitmap = inputStream == null ? null : BitmapFactory.decodeStream(inputStream);
          } catch (OutOfMemoryError e) {
          } catch (Throwable e) {
            CloseableKt.closeFinally(inputStream, e);
            throw e;
          }
          CloseableKt.closeFinally(inputStream, null);

          if (bitmap == null) {
            throw new ResizeException(ResizeException.FailureReason.READ_ERROR, null, 2, null);
          } else {
            return new kotlin.Pair<>(null,  bitmap);
          }
        }
      }

      // GIFs cannot be re-encoded.
      if (!isNotGif(sourceMimeType)) {
        throw new ResizeException(ResizeException.FailureReason.BITMAP_TOO_LARGE, null, 2, null);
      }

      // Default target scale.
      int scaledWidth = sourceWidth;
      int scaledHeight = sourceHeight;
      // Scales the longer edge down to maxSize and keeps the aspect ratio, with integer division
      // truncating. For example, 4000x3000 with maxSize 1000 becomes 1000x750.
      if (sourceWidth > maxSize || sourceHeight > maxSize) {
        // Compute target scale.
        if (sourceWidth > sourceHeight) {
          scaledWidth = maxSize;
          scaledHeight = sourceHeight * maxSize / sourceWidth;
        } else {
          scaledWidth = sourceWidth * maxSize / sourceHeight;
          scaledHeight = maxSize;
        }
        // First sample-size guess.
        options.inSampleSize = 1;
        // Doubles the power-of-two sample size while both halved sides stay at or above the
        // target. For 4000x3000 to 1000x750, the sample size ends at 4, which decodes to exactly
        // 1000x750.
        int xTarget = options.outWidth;
        int yTarget = options.outHeight;
        while (true) {
          xTarget = xTarget >> 1;
          if (xTarget < scaledWidth) {
            break;
          }
          yTarget = yTarget >> 1;
          if (yTarget < scaledHeight) {
            break;
          }
          options.inSampleSize = options.inSampleSize << 1;
        }
      }

      // Perform integral sample decoding.
      int retry = 0;
      Bitmap result;
      // Each pass decodes from a freshly opened stream. Running out of memory doubles inSampleSize
      // before the next attempt.
      do {
        ++retry;
        result = null;
        try {
          stream = source.openInputStream2();
          try {
            result = stream == null ? null : BitmapFactory.decodeStream(stream, null, options);
          } catch (Throwable e) {
            CloseableKt.closeFinally(stream, e);
            throw e;
          }
          CloseableKt.closeFinally(stream, null);
        } catch (OutOfMemoryError e) {
          System.gc();
          options.inSampleSize = options.inSampleSize << 1;
        }
        if (result != null) {
          // Perform any scale or rotation.
          final Matrix matrix = new Matrix();
          // For flipped orientations, the rotation is negated and then followed by a horizontal
          // mirror.
          if (flip) {
            if (rotation != 0) {
              matrix.postRotate(-((float) rotation));
            }

            matrix.postScale(-1.0F, 1.0F);
          } else if (rotation != 0) {
            matrix.postRotate(((float) rotation));
          }

          // preScale applies before the rotation, so the comparison uses the unrotated decoded
          // size. scaledWidth and scaledHeight also come from the unrotated source.
          if (scaledWidth < result.getWidth() || scaledHeight < result.getHeight()) {
            matrix.preScale((float) scaledWidth / result.getWidth(), (float) scaledHeight / result.getHeight());
          }
          if (!matrix.isIdentity()) {
            try {
              // Passing true enables bilinear filtering when scaling.
              final Bitmap resized = Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), matrix, true);
              if (resized == null) {
                throw new ResizeException(ResizeException.FailureReason.BITMAP_TOO_LARGE, null, 2, null);
              }
              // The decoded bitmap is released only after the transformed copy exists.
              result.recycle();
              result = resized;
            } catch (OutOfMemoryError e) {
              System.gc();
              options.inSampleSize = options.inSampleSize << 1;
              continue;
            }
          }
          //we can skip the encoding steps if we just want the Bitmap and not the encoded bytes
          if(encodeOutput) {
            Bitmap.CompressFormat compressionFormat = Bitmap.CompressFormat.JPEG;
            String outputMimetype = "image/jpeg";
            Integer[] qualities = getJpegQualities();
            // This is a bytes-per-pixel guess used only to size the initial buffer. For 1000x750,
            // that is 37500 bytes for JPEG or 187500 for PNG.
            float bytesPerPixel = 0.05f;

            // PNG mime type detection.
            if (StringsKt.equals(sourceMimeType, "image/png", true)) {
              compressionFormat = Bitmap.CompressFormat.PNG;
              outputMimetype = "image/png";
              qualities = getPngQualities();
              bytesPerPixel = 0.25f;
            }
            //Compression loop
            for (final int quality : qualities) {
              try {
                //Determine buffer size to speed up compression.
                final int len = (int) (result.getWidth() * result.getHeight() * bytesPerPixel);
                final ExposedByteArrayOutputStream exposedByteArrayOutputStream = new ExposedByteArrayOutputStream(len);
                //Return as soon as an encoding fits within the byte limit
                if (result.compress(compressionFormat, quality, exposedByteArrayOutputStream)) {
                  final ResizedImage image = new ResizedImage(outputMimetype, result.getWidth(), result.getHeight(), exposedByteArrayOutputStream.getBuffer(), 0, exposedByteArrayOutputStream.size());
                  if (image.getLength() <= maxBytes) {
                    // Release the bitmap if it should not be returned.
                    if (!includeBitmap) {
                      result.recycle();
                    }
                    return new kotlin.Pair<>(image,  includeBitmap ? result : null);
                  }
                }
              } catch (OutOfMemoryError e) {
                System.gc();
              }
            }
          } else {
            return new kotlin.Pair<>(null, result);
          }
          // No encoding fit; release the bitmap before the next attempt.
          result.recycle();
        }

        // At most four attempts.
      } while (retry < 4);
      // Reached when all four attempts ran out of memory or produced no encoding within maxBytes.
      throw new ResizeException(ResizeException.FailureReason.BITMAP_TOO_LARGE, null, 2, null);
    }

    private final boolean isNotGif(String mimeType) {
      if (StringsKt.equals(mimeType, "image/gif", true)) {
        return false;
      }

      return true;
    }

    /**
     * Only these types are read for Exif orientation.
     */
    private final boolean supportsExif(String mimeType) {
      if (StringsKt.equals(mimeType, "image/jpg", true) || StringsKt.equals(mimeType, "image/jpeg", true) || StringsKt.equals(mimeType, "image/x-dcraw", true)) {
        return true;
      }

      return false;
    }

    private final boolean isStandardImageType(String mimeType) {
      if (StringsKt.equals(mimeType, "image/jpg", true) || StringsKt.equals(mimeType, "image/jpeg", true) || StringsKt.equals(mimeType, "image/gif", true) || StringsKt.equals(mimeType, "image/png", true)) {
          return true;
        }
      return false;
    }
  }

  public static final Integer[] getJpegQualities() {
    return jpegQualities;
  }
  public static final Integer[] getPngQualities() {
    return pngQualities;
  }
}
