/*
 * Turns byte sequences into printable ASCII text with C-style backslash escapes. escapeBytes and
 * escapeByteString apply identical rules to two byte containers, ByteSequence and ByteData. A
 * debug logger writes only while the logging flag is on, and equalsNullable compares values that
 * may be null. As a ValueSupplier, the singleton INSTANCE returns the current FlagStore value.
 */
package app.util;

import com.zendania.android.R;

import data.ByteData;
import data.FlagStore;

import functions.ValueSupplier;

import shared.ByteSequence;
import shared.DebugFlags;
import shared.DebugLog;
import shared.Formatter;

public final class EscapeUtil
  implements ValueSupplier
{
  public static final int[] attrs = {android.R.attr.minHeight, R.attr.compatShadowEnabled, R.attr.itemHorizontalTranslationEnabled};
  public static final EscapeUtil INSTANCE = new EscapeUtil();
  public static final Formatter formatter = new Formatter();
  
  /**
   * Each byte is handled alone: quote, apostrophe and backslash get a backslash prefix, bytes 7 to
   * 13 get their letter escapes, printable ASCII 32 to 126 is copied, and anything else becomes a
   * backslash plus three octal digits, e.g. byte 10 gives \n and byte 27 gives \033.
   */
  public static String escapeBytes(ByteSequence bytes)
  {
    // Capacity equals the input size, a lower bound, since each escaped byte takes two to four
    // characters.
    StringBuilder builder = new StringBuilder(bytes.size());
    for (int i = 0; i < bytes.size(); i++)
    {
      byte b = bytes.byteAt(i);
      if (b != 34)
      {
        if (b != 39)
        {
          if (b != 92) {
            switch (b)
            {
            default: 
              if ((b >= 32) && (b <= 126))
              {
                builder.append((char)b);
              }
              else
              {
                // Non-printable bytes become a three-digit octal escape
                builder.append('\\');
                // The masks make negative bytes work: byte 0xFF is read as -1, and the
                // sign-extended int still yields digits 3, 7, 7, giving \377.
                builder.append((char)(48 + (b >>> 6 & 0x3)));
                builder.append((char)(48 + (b >>> 3 & 0x7)));
                builder.append((char)(48 + (b & 0x7)));
              }
              break;
            case 13: 
              builder.append("\\r");
              break;
            case 12: 
              builder.append("\\f");
              break;
            case 11: 
              builder.append("\\v");
              break;
            case 10: 
              builder.append("\\n");
              break;
            case 9: 
              builder.append("\\t");
              break;
            case 8: 
              builder.append("\\b");
              break;
            case 7: 
              builder.append("\\a");
              break;
            }
          } else {
            builder.append("\\\\");
          }
        }
        else {
          builder.append("\\'");
        }
      }
      else {
        builder.append("\\\"");
      }
    }
    return builder.toString();
  }
  
  /**
   * Same rules as escapeBytes, applied to ByteData; identical bytes give identical output from
   * both methods.
   */
  public static String escapeByteString(ByteData string)
  {
    StringBuilder builder = new StringBuilder(string.size());
    for (int i = 0; i < string.size(); i++)
    {
      byte b = string.byteAt(i);
      if (b != 34)
      {
        if (b != 39)
        {
          if (b != 92) {
            switch (b)
            {
            default: 
              if ((b >= 32) && (b <= 126))
              {
                builder.append((char)b);
              }
              else
              {
                // Non-printable bytes become a three-digit octal escape
                builder.append('\\');
                builder.append((char)(48 + (b >>> 6 & 0x3)));
                builder.append((char)(48 + (b >>> 3 & 0x7)));
                builder.append((char)(48 + (b & 0x7)));
              }
              break;
            case 13: 
              builder.append("\\r");
              break;
            case 12: 
              builder.append("\\f");
              break;
            case 11: 
              builder.append("\\v");
              break;
            case 10: 
              builder.append("\\n");
              break;
            case 9: 
              builder.append("\\t");
              break;
            case 8: 
              builder.append("\\b");
              break;
            case 7: 
              builder.append("\\a");
              break;
            }
          } else {
            builder.append("\\\\");
          }
        }
        else {
          builder.append("\\'");
        }
      }
      else {
        builder.append("\\\"");
      }
    }
    return builder.toString();
  }
  
  /**
   * The logging flag is read on every call, so changing it takes effect for the next message.
   */
  public static void logDebug(String message)
  {
    if (((Boolean)DebugFlags.LOGGING.get()).booleanValue()) {
      DebugLog.log(message);
    }
  }
  
  /**
   * The same reference, including both null, gives true; a null first with a non-null second gives
   * false; otherwise first.equals(second) decides, including when only second is null.
   */
  public static boolean equalsNullable(Object first, Object second)
  {
    if (first != second)
    {
      if (first == null) {
        return false;
      }
      if (!first.equals(second)) {
        return false;
      }
    }
    return true;
  }
  
  /**
   * Reads FlagStore's current value through its singleton on every call.
   */
  @Override
  public Object get()
  {
    return FlagStore.INSTANCE.get().value();
  }
}
