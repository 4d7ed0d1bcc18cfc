package com.oplus.games.mygames.ui.settings.shock;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.ui.base.BaseActivity;
import com.oplus.games.mygames.utils.GamesLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.binding.ActivityCalbeVexSceneBinding;
import app.binding.CalbeVexSceneItemBinding;
import calbevex.CalbeVexHelper;
import game.shock.CalbeVexScene;
import game.shock.CalbeVexWave;

/**
 * The scene settings of one game (opened from a game's row on the shock settings screen): each
 * game scene with the vibration wave chosen for it. Tapping a scene offers the waves; the chosen
 * one is played once and stored through CalbeVexHelper.saveSceneWave.
 */
public class CalbeVexSceneActivity extends BaseActivity {
    private static final String TAG = "CalbeVexSceneActivity";

    private ActivityCalbeVexSceneBinding binding;
    private String pkgName;
    private final List<CalbeVexScene> sceneList = new ArrayList<>();
    private final SceneAdapter adapter = new SceneAdapter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCalbeVexSceneBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        CalbeVexHelper helper = CalbeVexHelper.INSTANCE;
        pkgName = getIntent().getStringExtra(helper.getKEY_PACKAGE_NAME());
        CharSequence title = getIntent().getCharSequenceExtra(helper.getKEY_GAME_LABEL());
        boolean checked = getIntent().getBooleanExtra(helper.getKEY_SWITCH_ON(), false);
        GamesLog.debugTagged(TAG, "onCreate pkgName:" + pkgName + " checked:" + checked);
        if (title != null) {
            setActionBarTitle(title.toString());
        }
        binding.textSwitchOn.setText(AppResources.StringRes.game_shock_scene_switch_off_tip);
        binding.textSwitchOn.setVisibility(checked ? View.GONE : View.VISIBLE);
        binding.listScene.setLayoutManager(new LinearLayoutManager(this));
        binding.listScene.setAdapter(adapter);
        binding.listScene.setEnabled(checked);
        loadScenes();
    }

    private void loadScenes() {
        sceneList.clear();
        sceneList.addAll(CalbeVexHelper.INSTANCE.getGameSceneList(this, pkgName));
        adapter.notifyDataSetChanged();
    }

    private void showWaveDialog(CalbeVexScene scene) {
        List<CalbeVexWave> waveList = CalbeVexHelper.INSTANCE.getWaveList(this, pkgName, scene);
        String[] names = new String[waveList.size()];
        int checkedItem = -1;
        for (int i = 0; i < waveList.size(); i++) {
            names[i] = waveList.get(i).getName();
            if (waveList.get(i).getSelected()) {
                checkedItem = i;
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(scene.getName())
                .setSingleChoiceItems(names, checkedItem, (dialog, which) -> {
                    CalbeVexWave wave = waveList.get(which);
                    CalbeVexUtils.triggerShock(wave.getId());
                    CalbeVexHelper.INSTANCE.saveSceneWave(this, pkgName, scene.getId(), wave.getId());
                    dialog.dismiss();
                    loadScenes();
                })
                .setNegativeButton(AppResources.StringRes.dialog_cancel, null)
                .show();
    }

    @Override
    public Map<String, String> getExtraParams() {
        return null;
    }

    private class SceneAdapter extends RecyclerView.Adapter<SceneHolder> {
        @NonNull
        @Override
        public SceneHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new SceneHolder(CalbeVexSceneItemBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull SceneHolder holder, int position) {
            CalbeVexScene scene = sceneList.get(position);
            holder.itemBinding.textTitle.setText(scene.getName());
            if (scene.getWaveName() != null) {
                holder.itemBinding.textSummary.setText(scene.getWaveName());
            } else {
                holder.itemBinding.textSummary.setText(AppResources.StringRes.shock_wave_form_none);
            }
            holder.itemView.setEnabled(binding.listScene.isEnabled());
            holder.itemView.setOnClickListener(v -> showWaveDialog(scene));
        }

        @Override
        public int getItemCount() {
            return sceneList.size();
        }
    }

    private static class SceneHolder extends RecyclerView.ViewHolder {
        final CalbeVexSceneItemBinding itemBinding;

        SceneHolder(CalbeVexSceneItemBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }
    }
}
