// Stand-in for the promotion service's "more apps" screen, whose server is not here: a plain activity.
package com.g6677.game.spread;

import android.app.Activity;

public class TestMoreActivity extends Activity {
}
