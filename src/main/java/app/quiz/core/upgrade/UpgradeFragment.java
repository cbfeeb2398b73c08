/*
 * Shows the upgrade layout, and its button opens UpgradeActivity through the fragment's own
 * startActivity.
 */
package app.quiz.core.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.alrarex.accuplacer.R;
import com.alrarex.accuplacer.Upgrade.UpgradeActivity;

/**
 * The upgrade offer shown in the drawer instead of the exam builder while unpaid.
 */
public final class UpgradeFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_upgrade, container, false);
        view.findViewById(R.id.btnUpgrade).setOnClickListener(v -> {
            startActivity(new Intent(getActivity(), UpgradeActivity.class));
        });
        return view;
    }
}
