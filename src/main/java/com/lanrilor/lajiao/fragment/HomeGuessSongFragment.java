/*
 * Quiz that shows a lyric question from the shared song list in CommonAppTools, with one right and
 * one wrong answer placed at random. next walks the list in order and wraps at its end. lazyLoad
 * and every return to the page each move on one question. onAnswer compares the tapped text with
 * the right answer, adds a point on a match and then moves on.
 */
package com.lanrilor.lajiao.fragment;

import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.dorbero.base.mei.base.BaseFragment;
import com.lanrilor.lajiao.R;
import com.lanrilor.lajiao.entity.SongEntity;

import app.remote.CommonAppTools;

import java.util.List;
import java.util.Random;

/**
 * 猜歌：按歌词猜歌名，两个选项里选一个，答对得分并进入下一题。
 */
public class HomeGuessSongFragment extends BaseFragment {
    private final Random random = new Random();
    private TextView tvQuestion;
    private TextView tvScore;
    private TextView[] answers;
    private SongEntity song;
    /**
     * Starts at -1 so the first call to next shows the song at index 0.
     */
    private int index = -1;
    /**
     * Only ever increased, and kept for the life of the fragment.
     */
    private int score;

    public static HomeGuessSongFragment newInstance() {
        return new HomeGuessSongFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_guess_song;
    }

    @Override
    protected void bindViews() {
        tvQuestion = findViewById2(R.id.tv_question);
        tvScore = findViewById2(R.id.tv_score);
        answers = new TextView[]{findViewById2(R.id.tv_answer_a), findViewById2(R.id.tv_answer_b)};
        for (TextView answer : answers) {
            answer.setOnClickListener(v -> onAnswer(((TextView) v).getText().toString()));
        }
    }

    @Override
    public void lazyLoad() {
        next();
    }

    @Override
    public void onVisibleRefresh() {
        next();
    }

    private void next() {
        List<SongEntity> songs = CommonAppTools.songs;
        // While the list is absent or empty, song is cleared, so tapping an answer retries loading
        // a question instead of scoring.
        if (songs == null || songs.isEmpty()) {
            song = null;
            tvQuestion.setText("题库加载中，请稍后再试");
            for (TextView answer : answers) {
                answer.setText("");
            }
            return;
        }
        // With 3 songs, index goes 0, 1, 2, 0. If the list shrank, the modulo still keeps the
        // index in range.
        index = (index + 1) % songs.size();
        song = songs.get(index);
        tvQuestion.setText(song.question);
        // right is 0 or 1 and the wrong answer takes the other slot, so each position holds the
        // right answer about half the time.
        int right = random.nextInt(2);
        answers[right].setText(song.true_answer);
        answers[1 - right].setText(song.err_answer);
        tvScore.setText("得分：" + score);
    }

    private void onAnswer(String answer) {
        if (song == null) {
            next();
            return;
        }
        if (answer.equals(song.true_answer)) {
            score++;
            ToastUtils.showShort("回答正确");
        } else {
            ToastUtils.showShort("答错了，正确答案是《" + song.true_answer + "》");
        }
        next();
    }
}
