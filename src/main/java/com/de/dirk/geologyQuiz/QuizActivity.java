/*
 * Runs the quiz screen. onCreate gets the shared MineralFactory, resets it, wires the answer and
 * next buttons and asks a first question. nextQuestion reads the ticked group boxes and the
 * checked level each time and asks the factory for a combination. It then shows one picture of the
 * asked mineral and labels the answer buttons. answer reads that combination, records the result
 * on the asked mineral, locks the buttons and shows the details.
 */
package com.de.dirk.geologyQuiz;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.de.dirk.minerals.EMineralGroup;
import com.de.dirk.minerals.Mineral;
import com.de.dirk.minerals.MineralCombination;
import com.de.dirk.minerals.MineralFactory;
import com.de.dirk.minerals.MineralImage;

import java.util.EnumSet;
import java.util.Set;

/**
 * The quiz screen: each opening starts a new round. The ticked groups and the chosen level are read
 * for each question; a tap on an answer stores it and shows the asked mineral's details.
 */
public class QuizActivity extends Activity {

	// In the order of EMineralGroup
	static final int[] GROUP_BOXES = {R.id.minerals_and_elements, R.id.rocks, R.id.gemstones};
	/**
	 * Button i shows answer position i + 1, the 1-based position that getAnswer and isCorrect
	 * take.
	 */
	static final int[] ANSWER_BUTTONS = {R.id.answer1, R.id.answer2, R.id.answer3};

	private MineralFactory mineralFactory;
	private MineralCombination combination;
	private TextView info;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quiz);
		info = findViewById(R.id.info);
		mineralFactory = MineralFactory.getIntance(getSharedPreferences("minerals", MODE_PRIVATE), getApplicationContext());
		// Runs on every creation, so each opening starts a new round even though the factory
		// instance outlives the activity.
		mineralFactory.reset();
		for (int i = 0; i < ANSWER_BUTTONS.length; i++) {
			// A fresh 1-based copy per pass, because the lambda needs an effectively final value.
			int pos = i + 1;
			findViewById(ANSWER_BUTTONS[i]).setOnClickListener(v -> answer(pos));
		}
		findViewById(R.id.next).setOnClickListener(v -> nextQuestion());
		nextQuestion();
	}

	private void nextQuestion() {
		Set<EMineralGroup> groups = EnumSet.noneOf(EMineralGroup.class);
		for (EMineralGroup group : EMineralGroup.values()) {
			// GROUP_BOXES is indexed by ordinal, so its order must follow the declaration order of
			// EMineralGroup.
			if (((CheckBox) findViewById(GROUP_BOXES[group.ordinal()])).isChecked()) {
				groups.add(group);
			}
		}
		RadioGroup levels = findViewById(R.id.level);
		// The level is the checked button's index among the group's children plus one, so the
		// second radio button gives level 2.
		int level = levels.indexOfChild(findViewById(levels.getCheckedRadioButtonId())) + 1;
		// With no group ticked the factory throws; the message replaces the details, and the
		// previous combination, picture and buttons stay.
		try {
			combination = mineralFactory.getLowestMineralCombination(groups, level);
		} catch (IllegalArgumentException e) {
			info.setText(R.string.tick_group);
			return;
		}
		MineralImage image = combination.getAskedMineral().getRandomImagefile();
		ImageView picture = findViewById(R.id.picture);
		// The file name is resolved to a drawable id by name at run time.
		picture.setImageResource(getResources().getIdentifier(image.getImageFile(), "drawable", getPackageName()));
		picture.getLayoutParams().width = image.getWidth();
		// The new width takes effect only after a new layout pass.
		picture.requestLayout();
		for (int i = 0; i < ANSWER_BUTTONS.length; i++) {
			TextView button = findViewById(ANSWER_BUTTONS[i]);
			button.setText(combination.getAnswer(i + 1).getName());
			// Enabled again because answer disabled them for the previous question.
			button.setEnabled(true);
		}
		info.setText("");
	}

	private void answer(int pos) {
		Mineral mineral = combination.getAskedMineral();
		boolean correct = combination.isCorrect(pos);
		if (correct) {
			mineral.correct();
		} else {
			mineral.wrong();
		}
		// Locked so each question is counted once; only nextQuestion enables them again.
		for (int id : ANSWER_BUTTONS) {
			findViewById(id).setEnabled(false);
		}
		// Read as HTML so the formula's sub and sup tags render.
		info.setText(Html.fromHtml(getString(R.string.details, getString(correct ? R.string.right : R.string.wrong),
				mineral.getName(), mineral.getFormula(), mineral.getMinClass(), mineral.getMainPart(),
				mineral.getColor(), mineral.getHardness(), mineral.getDensity(), mineral.getStreak()),
				Html.FROM_HTML_MODE_LEGACY));
	}
}
