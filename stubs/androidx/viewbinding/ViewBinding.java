/* Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime, not served here): the
 * interface that the generated binding classes in binding/ implement. */
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
