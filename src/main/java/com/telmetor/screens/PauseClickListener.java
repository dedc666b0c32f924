/*
 * Pause button handler for one proverb row that hands the row's play and pause buttons to
 * TextToSpeechHelper.showPrimary, using the view holder captured when the row was first inflated.
 */
package com.telmetor.screens;

import android.view.View;

import com.telmetor.common.TextToSpeechHelper;

class PauseClickListener implements View.OnClickListener {

    final ProverbAdapter adapter;
    final ProverbAdapter.ViewHolder holder;

    PauseClickListener(ProverbAdapter adapter,
                       ProverbAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TextToSpeechHelper.showPrimary(holder.playButton, holder.pauseButton);
    }
}
