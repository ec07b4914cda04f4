/*
 * Dialog button callback that closes the dialog whichever button was pressed; the which index is
 * ignored.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class DismissOnClickListener
  implements DialogInterface.OnClickListener
{
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    dialog.dismiss();
  }
}
