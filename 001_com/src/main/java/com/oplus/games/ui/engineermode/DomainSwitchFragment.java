package com.oplus.games.ui.engineermode;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import com.oplus.games.core.utils.ToastUtils;

public class DomainSwitchFragment extends DialogFragment {
    private static final long DELAY_MS = 300;

    public interface SwitchDomainListener {
        void onSwitchSuccess();

        void onSwitchRetry();
    }

    private static void killProcess() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public void killProcessDelayed() {
        try {
            new Handler().postDelayed(() -> killProcess(), DELAY_MS);
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final Context context = requireActivity();
        DomainSelections domainSelections = new DomainSelections(context);
        domainSelections.setSwitchDomainListener(new SwitchDomainListener() {
            @Override
            public void onSwitchSuccess() {
                ToastUtils.showText(context, "switch success");
                DomainSwitchFragment.this.dismiss();
                killProcessDelayed();
            }

            @Override
            public void onSwitchRetry() {
                ToastUtils.showText(context, "switch success");
                DomainSwitchFragment.this.dismiss();
                killProcessDelayed();
            }
        });
        return domainSelections;
    }
}
