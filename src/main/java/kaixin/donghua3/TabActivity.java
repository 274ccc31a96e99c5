/*
 * Hosts one SubFragment in the tabcontent container and keeps a handle to the tab strip view; key
 * presses reach that fragment first.
 */
package kaixin.donghua3;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

public class TabActivity extends FragmentActivity {
    View tabLayout;
    private SubFragment subFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tabactivity);
        tabLayout = findViewById(R.id.tabLayout);
        subFragment = new SubFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.tabcontent, subFragment).commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only when the fragment returns false does the default Activity handling run, such as
        // finishing on back.
        return subFragment.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
