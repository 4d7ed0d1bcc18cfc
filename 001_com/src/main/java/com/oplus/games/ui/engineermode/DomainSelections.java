package com.oplus.games.ui.engineermode;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.nearme.common.util.AppUtil;
import com.oplus.games.R;
import com.oplus.games.core.EngineerPrefs;
import com.oplus.games.core.SharedPrefUtil;
import com.oplus.games.utils.AppPrefs;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class DomainSelections extends LinearLayout {
    private Button env1Button;
    private Button env21Button;
    private Button env22Button;
    private Button env3Button;
    private Button env4Button;
    private Button infoButton;
    private View rootView;
    private Spinner domainSpinner;
    private View listContainer;
    private TextView infoView;
    private DomainSwitchFragment.SwitchDomainListener listener;
    private SwitchCompat domainSwitch;

    public DomainSelections(Context context) {
        this(context, null);
    }

    private void selectEnv1(View view) {
        setEngineerEnv(1);
        this.listener.onSwitchRetry();
    }

    private void selectEnv21(View view) {
        setEngineerEnv(21);
        this.listener.onSwitchRetry();
    }

    private void selectEnv22(View view) {
        setEngineerEnv(22);
        this.listener.onSwitchRetry();
    }

    private void selectEnv3(View view) {
        setEngineerEnv(3);
        this.listener.onSwitchRetry();
    }

    private void selectEnv4(View view) {
        setEngineerEnv(4);
        this.listener.onSwitchRetry();
    }

    private void showInfo(View view) {
        Gson gson =new Gson();
        HashMap map = gson.fromJson(DeviceInfo.getDeviceInfoJson(), HashMap.class);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            sb.append((String) entry.getKey());
            sb.append(" : ");
            sb.append((String) entry.getValue());
            sb.append("\n\n");
        }
        this.infoView.setText(sb);
        this.infoView.setVisibility(VISIBLE);
        this.listContainer.setVisibility(GONE);
    }

    private void onSwitchChanged(Context context, CompoundButton compoundButton, boolean isChecked) {
        EngineerPrefs.setGrayEnabled(context, isChecked);
        this.listener.onSwitchRetry();
    }

    private void setEngineerEnv(int env) {
        EngineerPrefs.setEnv(getContext(), env);
        AppPrefs.setUserToken(AppUtil.getAppContext(), "");
        SharedPrefUtil.setAccountToken(AppUtil.getAppContext(), "");
    }

    public void initView(final Context context) {
        this.rootView = LayoutInflater.from(context).inflate(R.layout.domain_selections_layout, this);
        ((LinearLayout) this.rootView).setOrientation(VERTICAL);
        this.domainSpinner = (Spinner) this.rootView.findViewById(R.id.spinner_uid_region);
        ArrayAdapter<CharSequence> createFromResource = ArrayAdapter.createFromResource(context, R.array.iso_region_list, android.R.layout.simple_spinner_item);
        createFromResource.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.domainSpinner.setAdapter(createFromResource);
        final String region = EngineerPrefs.getRegion(context);
        if (!TextUtils.isEmpty(region)) {
            this.domainSpinner.setSelection(createFromResource.getPosition(region));
        }
        this.domainSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String selectedRegion = (String) adapterView.getItemAtPosition(position);
                if (!region.isEmpty() || !"CLEAR".equals(selectedRegion)) {
                    if (!region.equals(selectedRegion)) {
                        if ("CLEAR".equals(selectedRegion)) {
                            EngineerPrefs.setRegion(context, "");
                        } else {
                            EngineerPrefs.setRegion(context, selectedRegion);
                        }
                        listener.onSwitchSuccess();
                    }
                }
            }

            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        this.listContainer = this.rootView.findViewById(R.id.domain_list_container);
        this.env1Button = (Button) this.rootView.findViewById(R.id.env1);
        this.env21Button = (Button) this.rootView.findViewById(R.id.env21);
        this.env22Button = (Button) this.rootView.findViewById(R.id.env22);
        this.env3Button = (Button) this.rootView.findViewById(R.id.env3);
        this.env4Button = (Button) this.rootView.findViewById(R.id.env4);
        this.infoButton = (Button) this.rootView.findViewById(R.id.deviceInfo);
        this.infoView = (TextView) this.rootView.findViewById(R.id.infoView);
        this.domainSwitch = (SwitchCompat) this.rootView.findViewById(R.id.domainSwitch);
        int env = EngineerPrefs.getEnv(getContext());
        if (env != 1) {
            if (env != 3) {
                if (env != 4) {
                    if (env != 21) {
                        if (env == 22) {
                            this.env22Button.setEnabled(false);
                            this.env22Button.setTextColor(ContextCompat.getColor(context, R.color.background_gray));
                        }
                    } else {
                        this.env21Button.setEnabled(false);
                        this.env21Button.setTextColor(ContextCompat.getColor(context, R.color.background_gray));
                    }
                } else {
                    this.env4Button.setEnabled(false);
                    this.env4Button.setTextColor(ContextCompat.getColor(context, R.color.background_gray));
                }
            } else {
                this.env3Button.setEnabled(false);
                this.env3Button.setTextColor(ContextCompat.getColor(context, R.color.background_gray));
            }
        } else {
            this.env1Button.setEnabled(false);
            this.env1Button.setTextColor(ContextCompat.getColor(context, R.color.background_gray));
        }
        this.domainSwitch.setChecked(EngineerPrefs.isGrayEnabled(context));
        this.env1Button.setOnClickListener(view -> selectEnv1(view));
        this.env21Button.setOnClickListener(view -> selectEnv21(view));
        this.env22Button.setOnClickListener(view -> selectEnv22(view));
        this.env3Button.setOnClickListener(view -> selectEnv3(view));
        this.env4Button.setOnClickListener(view -> selectEnv4(view));
        this.infoButton.setOnClickListener(view -> showInfo(view));
        this.domainSwitch.setOnCheckedChangeListener((compoundButton, isChecked) -> onSwitchChanged(context, compoundButton, isChecked));
    }

    public void setSwitchDomainListener(DomainSwitchFragment.SwitchDomainListener switchDomainListener) {
        this.listener = switchDomainListener;
    }

    public DomainSelections(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public DomainSelections(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        initView(context);
    }
}
