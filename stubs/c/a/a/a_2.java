// Stand-in for the circular ImageView under the shrunk name c.a.a.a_2 (avatar layers); it is a real
// de.hdodenhof.circleimageview.CircleImageView.
package c.a.a;

import android.content.Context;
import de.hdodenhof.circleimageview.CircleImageView;

public class a_2 extends CircleImageView {
    public a_2(Context context) {
        super(context);
    }
}
