/*
 * Play button handler for one proverb row that passes the row's buttons and the English text held
 * in the play button's tag to TextToSpeechHelper.speakAndToggle. The tag is read again on every
 * click, so it follows whichever proverb the recycled row currently shows.
 */
package com.telmetor.screens;

import android.view.View;

import com.telmetor.common.TextToSpeechHelper;

class PlayClickListener implements View.OnClickListener {

    final ProverbAdapter adapter;
    final ProverbAdapter.ViewHolder holder;

    PlayClickListener(ProverbAdapter adapter,
                      ProverbAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        TextToSpeechHelper.speakAndToggle(holder.playButton, holder.pauseButton, (String) holder.playButton.getTag());
    }
}
