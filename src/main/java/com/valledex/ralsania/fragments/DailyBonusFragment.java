/*
 * Shows a seven-day daily bonus screen. It reads the stored streak day and the taken flag, checks
 * off earlier days, and makes only the current day's tile highlighted and clickable. Lifecycle
 * order matters: onCreateView builds the binding by hand, and onViewCreated reads the calendar and
 * preferences, restarts a broken streak through isEveryDayEntrancePerformed and builds the
 * rotation animator, which onResume and onPause then start and stop. A tap in onClick stores the
 * coins, the next streak day, today's date and the taken flag, then showRewardAnimation plays
 * flags and orc and opens the double bonus dialog when the orc animation ends. Every preference
 * read or write goes through a fresh object from createPreferences.
 */
package com.valledex.ralsania.fragments;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valledex.ralsania.R;

import databinding.DailyBonusBinding;

import animation.AnimatedScoreCounter;

import java.util.Calendar;

import listeners.KeyHandlers;
import listeners.RewardTouchListener;
import listeners.RotationUpdateListener;

import logging.Logger;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import settings.GameData;
import settings.SharedPreferencesSettings;

import androidx.viewbinding.ViewBindings;

/**
 * The fragment is its own click listener, and onClick filters by view ID so that only the day
 * tiles do anything.
 */
public class DailyBonusFragment extends Fragment implements View.OnClickListener {

    /**
     * Captured once, when the fragment object is constructed. currentDay, currentMonth and
     * daysInMonth are read from it in onViewCreated, so they reflect construction time, not the
     * moment of a tap.
     */
    public final Calendar calendar = Calendar.getInstance();

    /**
     * Non-null only from onCreateView until onDestroyView.
     */
    public DailyBonusBinding binding;
    /**
     * Assigned in onViewCreated. Both the back callback and the orc animation's end callback use
     * it.
     */
    public NavController navController;
    /**
     * Created in onViewCreated, started in onResume and cancelled in onPause. onViewCreated runs
     * before the first onResume, so the animator exists by then.
     */
    public ValueAnimator rotationAnimator;

    /**
     * Read once in onViewCreated. onClick writes the taken flag to preferences but leaves this
     * field unchanged.
     */
    public boolean bonusTaken;

    /**
     * Streak position taken from the stored dayOfDailyBonus. Both switch blocks in onViewCreated
     * act only on the values 1 to 7, so any other value leaves every tile unclickable and the
     * check marks as the layout defines them.
     */
    public int dayOfBonus = 1;
    /**
     * Set by onClick before showRewardAnimation runs. The orc animation's end callback reads it to
     * fill the dialog bundle.
     */
    public int coinsReward;

    /**
     * fadeIn reveals the newly earned check mark. The two rotations spin the current tile's shine
     * pair in opposite directions. Flags and orc play the reward sequence.
     */
    public Animation fadeInAnimation, flagsAnimation, orcAnimation, rotateClockwiseAnimation, rotateAntiClockwiseAnimation;
    /**
     * Built in onViewCreated and given the reward view and the coin label in the orc animation's
     * start callback.
     */
    public AnimatedScoreCounter rewardParticles;

    /**
     * currentDay is 1-based. currentMonth comes from Calendar.MONTH and so is 0-based, with
     * January as 0 and December as 11. daysInMonth is the actual length of the current month, 28
     * to 31.
     */
    public int currentDay, currentMonth, daysInMonth;

    public static final int DEFAULT_VALUE = 0;

    /**
     * A public no-argument constructor lets the framework recreate the fragment, for example after
     * a configuration change.
     */
    public DailyBonusFragment() {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Back presses navigate up the navigation graph instead of getting the default handling.
        // Because this fragment is registered as the lifecycle owner, the callback is enabled only
        // while the fragment is at least started, and it is removed when the fragment is
        // destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // navController is assigned in onViewCreated, so this callback depends on the view
                // having been created.
                navController.navigateUp();
            }
        };

        requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
    }

    /**
     * Inflates the layout without attaching it, then looks up each required child in a fixed order
     * and passes all of them to DailyBonusBinding. The first lookup that returns null stops the
     * nested chain, and control falls through to the exception at the end.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_daily_bonus, container, false);
        // i always holds the ID being looked up at that moment. When a lookup fails and the
        // nesting unwinds, the exception therefore names exactly the missing view.
        int i = R.id.check_mark_1;
        ImageView checkMark1 = (ImageView) ViewBindings.findChildViewById(view, R.id.check_mark_1);
        if (checkMark1 != null) {
            i = R.id.check_mark_2;
            ImageView checkMark2 = (ImageView) ViewBindings.findChildViewById(view, R.id.check_mark_2);
            if (checkMark2 != null) {
                i = R.id.check_mark_3;
                ImageView checkMark3 = (ImageView) ViewBindings.findChildViewById(view, R.id.check_mark_3);
                if (checkMark3 != null) {
                    i = R.id.check_mark_4;
                    ImageView checkMark4 = (ImageView) ViewBindings.findChildViewById(view, R.id.check_mark_4);
                    if (checkMark4 != null) {
                        i = R.id.check_mark_5;
                        ImageView checkMark5 = (ImageView) ViewBindings.findChildViewById(view, R.id.check_mark_5);
                        if (checkMark5 != null) {
                            i = R.id.check_mark_6;
                            ImageView checkMark6 = (ImageView) ViewBindings.findChildViewById(view, R.id.check_mark_6);
                            if (checkMark6 != null) {
                                i = R.id.check_mark_7;
                                ImageView checkMark7 = (ImageView) ViewBindings.findChildViewById(view, R.id.check_mark_7);
                                if (checkMark7 != null) {
                                    i = R.id.confetti1;
                                    ImageView confetti1 = (ImageView) ViewBindings.findChildViewById(view, R.id.confetti1);
                                    if (confetti1 != null) {
                                        i = R.id.confetti2;
                                        ImageView confetti2 = (ImageView) ViewBindings.findChildViewById(view, R.id.confetti2);
                                        if (confetti2 != null) {
                                            i = R.id.day_1;
                                            ImageView day1 = (ImageView) ViewBindings.findChildViewById(view, R.id.day_1);
                                            if (day1 != null) {
                                                i = R.id.day_2;
                                                ImageView day2 = (ImageView) ViewBindings.findChildViewById(view, R.id.day_2);
                                                if (day2 != null) {
                                                    i = R.id.day_3;
                                                    ImageView day3 = (ImageView) ViewBindings.findChildViewById(view, R.id.day_3);
                                                    if (day3 != null) {
                                                        i = R.id.day_4;
                                                        ImageView day4 = (ImageView) ViewBindings.findChildViewById(view, R.id.day_4);
                                                        if (day4 != null) {
                                                            i = R.id.day_5;
                                                            ImageView day5 = (ImageView) ViewBindings.findChildViewById(view, R.id.day_5);
                                                            if (day5 != null) {
                                                                i = R.id.day_6;
                                                                ImageView day6 = (ImageView) ViewBindings.findChildViewById(view, R.id.day_6);
                                                                if (day6 != null) {
                                                                    i = R.id.day_7;
                                                                    ImageView day7 = (ImageView) ViewBindings.findChildViewById(view, R.id.day_7);
                                                                    if (day7 != null) {
                                                                        i = R.id.flags;
                                                                        ImageView flags = (ImageView) ViewBindings.findChildViewById(view, R.id.flags);
                                                                        if (flags != null) {
                                                                            i = R.id.group_highscore;
                                                                            LinearLayout groupHighscore = (LinearLayout) ViewBindings.findChildViewById(view, R.id.group_highscore);
                                                                            if (groupHighscore != null) {
                                                                                i = R.id.ivCoin;
                                                                                ImageView ivCoin = (ImageView) ViewBindings.findChildViewById(view, R.id.ivCoin);
                                                                                if (ivCoin != null) {
                                                                                    i = R.id.ivTitle;
                                                                                    ImageView ivTitle = (ImageView) ViewBindings.findChildViewById(view, R.id.ivTitle);
                                                                                    if (ivTitle != null) {
                                                                                        i = R.id.orc;
                                                                                        ImageView orc = (ImageView) ViewBindings.findChildViewById(view, R.id.orc);
                                                                                        if (orc != null) {
                                                                                            // The root is the inflated view itself, so the
                                                                                            // layout's top element must be a RelativeLayout or
                                                                                            // this cast throws ClassCastException.
                                                                                            RelativeLayout root = (RelativeLayout) view;
                                                                                            i = R.id.shine1_1;
                                                                                            ImageView shine1_1 = (ImageView) ViewBindings.findChildViewById(view, R.id.shine1_1);
                                                                                            if (shine1_1 != null) {
                                                                                                i = R.id.shine1_2;
                                                                                                ImageView shine1_2 = (ImageView) ViewBindings.findChildViewById(view, R.id.shine1_2);
                                                                                                if (shine1_2 != null) {
                                                                                                    i = R.id.shine2_1;
                                                                                                    ImageView shine2_1 = (ImageView) ViewBindings.findChildViewById(view, R.id.shine2_1);
                                                                                                    if (shine2_1 != null) {
                                                                                                        i = R.id.shine2_2;
                                                                                                        ImageView shine2_2 = (ImageView) ViewBindings.findChildViewById(view, R.id.shine2_2);
                                                                                                        if (shine2_2 != null) {
                                                                                                            i = R.id.shine3_1;
                                                                                                            ImageView shine3_1 = (ImageView) ViewBindings.findChildViewById(view, R.id.shine3_1);
                                                                                                            if (shine3_1 != null) {
                                                                                                                i = R.id.shine3_2;
                                                                                                                ImageView shine3_2 = (ImageView) ViewBindings.findChildViewById(view, R.id.shine3_2);
                                                                                                                if (shine3_2 != null) {
                                                                                                                    i = R.id.shine4_1;
                                                                                                                    ImageView shine4_1 = (ImageView) ViewBindings.findChildViewById(view, R.id.shine4_1);
                                                                                                                    if (shine4_1 != null) {
                                                                                                                        i = R.id.shine4_2;
                                                                                                                        ImageView shine4_2 = (ImageView) ViewBindings.findChildViewById(view, R.id.shine4_2);
                                                                                                                        if (shine4_2 != null) {
                                                                                                                            i = R.id.shine5_1;
                                                                                                                            ImageView shine5_1 = (ImageView) ViewBindings.findChildViewById(view, R.id.shine5_1);
                                                                                                                            if (shine5_1 != null) {
                                                                                                                                i = R.id.shine5_2;
                                                                                                                                ImageView shine5_2 = (ImageView) ViewBindings.findChildViewById(view, R.id.shine5_2);
                                                                                                                                if (shine5_2 != null) {
                                                                                                                                    i = R.id.shine6_1;
                                                                                                                                    ImageView shine6_1 = (ImageView) ViewBindings.findChildViewById(view, R.id.shine6_1);
                                                                                                                                    if (shine6_1 != null) {
                                                                                                                                        i = R.id.shine6_2;
                                                                                                                                        ImageView shine6_2 = (ImageView) ViewBindings.findChildViewById(view, R.id.shine6_2);
                                                                                                                                        if (shine6_2 != null) {
                                                                                                                                            i = R.id.shine7_1;
                                                                                                                                            ImageView shine7_1 = (ImageView) ViewBindings.findChildViewById(view, R.id.shine7_1);
                                                                                                                                            if (shine7_1 != null) {
                                                                                                                                                i = R.id.shine7_2;
                                                                                                                                                ImageView shine7_2 = (ImageView) ViewBindings.findChildViewById(view, R.id.shine7_2);
                                                                                                                                                if (shine7_2 != null) {
                                                                                                                                                    i = R.id.tvAmountOfCoins;
                                                                                                                                                    TextView tvAmountOfCoins = (TextView) ViewBindings.findChildViewById(view, R.id.tvAmountOfCoins);
                                                                                                                                                    if (tvAmountOfCoins != null) {
                                                                                                                                                        i = R.id.tvTitle;
                                                                                                                                                        TextView tvTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                                                                                                                                        if (tvTitle != null) {
                                                                                                                                                            // The same RelativeLayout is passed twice, once as
                                                                                                                                                            // the binding's rootView and once as its root.
                                                                                                                                                            binding = new DailyBonusBinding((RelativeLayout) view, checkMark1, checkMark2, checkMark3, checkMark4, checkMark5, checkMark6, checkMark7, confetti1, confetti2, day1, day2, day3, day4, day5, day6, day7, flags, groupHighscore, ivCoin, ivTitle, orc, root, shine1_1, shine1_2, shine2_1, shine2_2, shine3_1, shine3_2, shine4_1, shine4_2, shine5_1, shine5_2, shine6_1, shine6_2, shine7_1, shine7_2, tvAmountOfCoins, tvTitle);
                                                                                                                                                            // Being focusable in touch mode and holding focus
                                                                                                                                                            // lets the root receive key events, which go to the
                                                                                                                                                            // shared KeyHandlers.INSTANCE listener.
                                                                                                                                                            root.setFocusableInTouchMode(true);
                                                                                                                                                            root.requestFocus();
                                                                                                                                                            root.setOnKeyListener(KeyHandlers.INSTANCE);
                                                                                                                                                            // This is the view that was inflated above. The
                                                                                                                                                            // framework later passes it to onViewCreated.
                                                                                                                                                            return binding.rootView;
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the ID left in i into
        // its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its view, so the binding is dropped with the view hierarchy.
        // Code that runs after this point cannot rely on binding.
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // cancel stops the animator at its current fraction. onResume then calls start, which runs
        // again from 0.
        rotationAnimator.cancel();
        rotationAnimator.end();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the rotation, and starts it again after each pause.
        rotationAnimator.start();
    }

    /**
     * Must run after onCreateView, because binding is used throughout. It reads the date and
     * stored bonus state, resets a broken streak, prepares every animation, and sets up the tiles
     * and their check marks.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // findNavController searches from this view up to the hosting navigation controller. The
        // result serves both back navigation and the reward dialog.
        navController = Navigation.findNavController(view);
        rewardParticles = new AnimatedScoreCounter<>(requireContext(), 2);
        // Day, month and month length all come from the calendar captured at construction. For
        // example, on 31 January this gives currentDay 31, currentMonth 0 and daysInMonth 31.
        currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        currentMonth = calendar.get(Calendar.MONTH);
        daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Read once. The streak reset below and the click wiring both depend on this value.
        bonusTaken = ((SharedPreferencesSettings) createPreferences()).isDailyBonusTaken();

        //animation block
        fadeInAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.fade_in);
        // The clockwise and anticlockwise rotations drive the two shine images of the current
        // tile. Both are started in the switch further down.
        rotateClockwiseAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotation_clockwise);
        rotateAntiClockwiseAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.rotation_anticlockwise);

        // When the store contains dayOfDailyBonus, the value is read with 1 as its default.
        // Otherwise the streak starts at day 1.
        SharedPreferencesSettings bonusPrefs = (SharedPreferencesSettings) createPreferences();
        if (bonusPrefs.getPrefs().contains("dayOfDailyBonus")) {
            dayOfBonus = bonusPrefs.getPrefs().getInt(bonusPrefs.prefKey("dayOfDailyBonus"), 1);
        } else {
            dayOfBonus = 1;
        }

        // Logs the day as read or defaulted, before any reset below can change it.
        Logger.tree.log("dailyBonus dayOfDailyBonus = %s", dayOfBonus);

        // Restarts the streak when today does not continue it and today's bonus is still untaken.
        // Example: the last claim was on day 10 of a month and today is day 12 of the same month.
        // Then 12 - 10 = 2, isEveryDayEntrancePerformed returns false, and dayOfBonus becomes 1.
        if (!isEveryDayEntrancePerformed() && !bonusTaken) {
            // These log lines call isEveryDayEntrancePerformed and isDailyBonusTaken a second
            // time. The first may store daysInMonth again, which writes the same value.
            Logger.tree.log("dailyBonus isEveryDayEntrancePerformed() = %s", isEveryDayEntrancePerformed());
            Logger.tree.log("dailyBonus isDailyBonusAlreadyTaken() = %s", ((SharedPreferencesSettings) createPreferences()).isDailyBonusTaken());

            // Written back at once, so reopening the screen later today also starts from day 1,
            // even before any tap.
            dayOfBonus = 1;
            ((SharedPreferencesSettings) createPreferences()).putInt("dayOfDailyBonus", dayOfBonus);
        }

        // Runs from 0 to 1 every 10000 ms with a linear interpolator and repeats forever once
        // onResume starts it. RotationUpdateListener receives each frame.
        rotationAnimator = ValueAnimator.ofFloat(0f, 1f);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(10000);
        rotationAnimator.addUpdateListener(new RotationUpdateListener(this));

        // Loaded here but started only in showRewardAnimation. orcAnimation also carries the
        // listener that ends the screen.
        flagsAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.anticipate_overshoot_flags);
        orcAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.anticipate_overshoot_orc);

        // rewardView starts at zero scale on both axes, so it takes up no visible area until
        // something scales it up.
        binding.rewardView.setScaleX(0);
        binding.rewardView.setScaleY(0);

        // Only the current streak day's tile gets this fragment as its click listener, and only
        // while the bonus is untaken. Example: dayOfBonus 3 wires day3 alone, and once the bonus
        // is taken no tile is wired.
        if (!bonusTaken) {
            switch (dayOfBonus) {
                case 1:
                    binding.day1.setOnClickListener(this);
                    break;
                case 2:
                    binding.day2.setOnClickListener(this);
                    break;
                case 3:
                    binding.day3.setOnClickListener(this);
                    break;
                case 4:
                    binding.day4.setOnClickListener(this);
                    break;
                case 5:
                    binding.day5.setOnClickListener(this);
                    break;
                case 6:
                    binding.day6.setOnClickListener(this);
                    break;
                case 7:
                    binding.day7.setOnClickListener(this);
                    break;
            }
        }

        // Days before dayOfBonus count as claimed, so their check marks show, while the current
        // day and later days stay hidden. Example: dayOfBonus 5 shows marks 1 to 4 and hides 5 to
        // 7. After a claim the stored day has already moved on, so reopening the screen the same
        // day shows the claimed tile checked and no shine.
        switch (dayOfBonus) {
            case 1:
                if (!bonusTaken) {
                    // Every case reuses the same two rotation Animation objects. Only one case
                    // runs for a given view, so only one shine pair plays them.
                    binding.shine11.setVisibility(View.VISIBLE);
                    binding.shine12.setVisibility(View.VISIBLE);
                    binding.shine11.startAnimation(rotateClockwiseAnimation);
                    binding.shine12.startAnimation(rotateAntiClockwiseAnimation);
                }

                binding.checkMark1.setVisibility(View.INVISIBLE);
                binding.checkMark2.setVisibility(View.INVISIBLE);
                binding.checkMark3.setVisibility(View.INVISIBLE);
                binding.checkMark4.setVisibility(View.INVISIBLE);
                binding.checkMark5.setVisibility(View.INVISIBLE);
                binding.checkMark6.setVisibility(View.INVISIBLE);
                binding.checkMark7.setVisibility(View.INVISIBLE);
                break;

            case 2:
                if (!bonusTaken) {
                    binding.shine21.setVisibility(View.VISIBLE);
                    binding.shine22.setVisibility(View.VISIBLE);
                    binding.shine21.startAnimation(rotateClockwiseAnimation);
                    binding.shine22.startAnimation(rotateAntiClockwiseAnimation);
                }

                binding.checkMark1.setVisibility(View.VISIBLE);
                binding.checkMark2.setVisibility(View.INVISIBLE);
                binding.checkMark3.setVisibility(View.INVISIBLE);
                binding.checkMark4.setVisibility(View.INVISIBLE);
                binding.checkMark5.setVisibility(View.INVISIBLE);
                binding.checkMark6.setVisibility(View.INVISIBLE);
                binding.checkMark7.setVisibility(View.INVISIBLE);
                break;

            case 3:
                if (!bonusTaken) {
                    binding.shine31.setVisibility(View.VISIBLE);
                    binding.shine32.setVisibility(View.VISIBLE);
                    binding.shine31.startAnimation(rotateClockwiseAnimation);
                    binding.shine32.startAnimation(rotateAntiClockwiseAnimation);
                }

                binding.checkMark1.setVisibility(View.VISIBLE);
                binding.checkMark2.setVisibility(View.VISIBLE);
                binding.checkMark3.setVisibility(View.INVISIBLE);
                binding.checkMark4.setVisibility(View.INVISIBLE);
                binding.checkMark5.setVisibility(View.INVISIBLE);
                binding.checkMark6.setVisibility(View.INVISIBLE);
                binding.checkMark7.setVisibility(View.INVISIBLE);
                break;

            case 4:
                if (!bonusTaken) {
                    binding.shine41.setVisibility(View.VISIBLE);
                    binding.shine42.setVisibility(View.VISIBLE);
                    binding.shine41.startAnimation(rotateClockwiseAnimation);
                    binding.shine42.startAnimation(rotateAntiClockwiseAnimation);
                }

                binding.checkMark1.setVisibility(View.VISIBLE);
                binding.checkMark2.setVisibility(View.VISIBLE);
                binding.checkMark3.setVisibility(View.VISIBLE);
                binding.checkMark4.setVisibility(View.INVISIBLE);
                binding.checkMark5.setVisibility(View.INVISIBLE);
                binding.checkMark6.setVisibility(View.INVISIBLE);
                binding.checkMark7.setVisibility(View.INVISIBLE);
                break;

            case 5:
                if (!bonusTaken) {
                    binding.shine51.setVisibility(View.VISIBLE);
                    binding.shine52.setVisibility(View.VISIBLE);
                    binding.shine51.startAnimation(rotateClockwiseAnimation);
                    binding.shine52.startAnimation(rotateAntiClockwiseAnimation);
                }

                binding.checkMark1.setVisibility(View.VISIBLE);
                binding.checkMark2.setVisibility(View.VISIBLE);
                binding.checkMark3.setVisibility(View.VISIBLE);
                binding.checkMark4.setVisibility(View.VISIBLE);
                binding.checkMark5.setVisibility(View.INVISIBLE);
                binding.checkMark6.setVisibility(View.INVISIBLE);
                binding.checkMark7.setVisibility(View.INVISIBLE);
                break;

            case 6:
                if (!bonusTaken) {
                    binding.shine61.setVisibility(View.VISIBLE);
                    binding.shine62.setVisibility(View.VISIBLE);
                    binding.shine61.startAnimation(rotateClockwiseAnimation);
                    binding.shine62.startAnimation(rotateAntiClockwiseAnimation);
                }
                binding.checkMark1.setVisibility(View.VISIBLE);
                binding.checkMark2.setVisibility(View.VISIBLE);
                binding.checkMark3.setVisibility(View.VISIBLE);
                binding.checkMark4.setVisibility(View.VISIBLE);
                binding.checkMark5.setVisibility(View.VISIBLE);
                binding.checkMark6.setVisibility(View.INVISIBLE);
                binding.checkMark7.setVisibility(View.INVISIBLE);
                break;

            case 7:
                if (!bonusTaken) {
                    binding.shine71.setVisibility(View.VISIBLE);
                    binding.shine72.setVisibility(View.VISIBLE);
                    binding.shine71.startAnimation(rotateClockwiseAnimation);
                    binding.shine72.startAnimation(rotateAntiClockwiseAnimation);
                }

                binding.checkMark1.setVisibility(View.VISIBLE);
                binding.checkMark2.setVisibility(View.VISIBLE);
                binding.checkMark3.setVisibility(View.VISIBLE);
                binding.checkMark4.setVisibility(View.VISIBLE);
                binding.checkMark5.setVisibility(View.VISIBLE);
                binding.checkMark6.setVisibility(View.VISIBLE);
                binding.checkMark7.setVisibility(View.INVISIBLE);
                break;
        }
        // Touches anywhere on the root go to RewardTouchListener, which is given this fragment and
        // the context.
        binding.rootView.setOnTouchListener(new RewardTouchListener(this, requireContext()));
    }

    /**
     * Handles a tap on the current day's tile. It credits coins, fades in that tile's check mark,
     * disables the tile, stores the next streak day, saves today's day and month, and sets
     * dailyBonusTaken to 1. It then plays the reward sequence. Rewards for days 1 to 7 are 10, 10,
     * 15, 15, 20, 20 and 25 coins.
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();

        // Day 7 closes the cycle. The next stored day is 1, not 8, and counterAbilityOne is also
        // reset to 0.
        if (id == R.id.day_7) {
            coinsReward = 25;
            ((SharedPreferencesSettings) createPreferences()).addCoins(coinsReward);

            binding.checkMark7.startAnimation(fadeInAnimation);
            // Marking the tile not clickable stops further taps on it from reaching onClick while
            // this screen stays open.
            binding.day7.setClickable(false);

            ((SharedPreferencesSettings) createPreferences()).putInt("dayOfDailyBonus", 1);

            ((SharedPreferencesSettings) createPreferences()).saveBonusDate(currentDay, currentMonth);
            ((SharedPreferencesSettings) createPreferences()).putInt("dailyBonusTaken", 1);
            ((SharedPreferencesSettings) createPreferences()).putInt("counterAbilityOne", 0);

        } else if (id == R.id.day_6) {
            // Each day from 1 to 6 stores the following day number, here 7. If the streak holds,
            // the next visit highlights the following tile.
            coinsReward = 20;
            ((SharedPreferencesSettings) createPreferences()).addCoins(coinsReward);

            // The check mark was left invisible for the current day in onViewCreated. The fade-in
            // now reveals it.
            binding.checkMark6.startAnimation(fadeInAnimation);
            binding.day6.setClickable(false);

            ((SharedPreferencesSettings) createPreferences()).putInt("dayOfDailyBonus", 7);

            ((SharedPreferencesSettings) createPreferences()).saveBonusDate(currentDay, currentMonth);
            ((SharedPreferencesSettings) createPreferences()).putInt("dailyBonusTaken", 1);

        } else if (id == R.id.day_5) {
            coinsReward = 20;
            ((SharedPreferencesSettings) createPreferences()).addCoins(coinsReward);

            binding.checkMark5.startAnimation(fadeInAnimation);
            binding.day5.setClickable(false);

            ((SharedPreferencesSettings) createPreferences()).putInt("dayOfDailyBonus", 6);

            ((SharedPreferencesSettings) createPreferences()).saveBonusDate(currentDay, currentMonth);
            ((SharedPreferencesSettings) createPreferences()).putInt("dailyBonusTaken", 1);

        } else if (id == R.id.day_4) {
            coinsReward = 15;
            ((SharedPreferencesSettings) createPreferences()).addCoins(coinsReward);

            binding.checkMark4.startAnimation(fadeInAnimation);
            binding.day4.setClickable(false);

            ((SharedPreferencesSettings) createPreferences()).putInt("dayOfDailyBonus", 5);

            ((SharedPreferencesSettings) createPreferences()).saveBonusDate(currentDay, currentMonth);
            ((SharedPreferencesSettings) createPreferences()).putInt("dailyBonusTaken", 1);

        } else if (id == R.id.day_3) {
            coinsReward = 15;
            ((SharedPreferencesSettings) createPreferences()).addCoins(coinsReward);

            binding.checkMark3.startAnimation(fadeInAnimation);
            binding.day3.setClickable(false);

            ((SharedPreferencesSettings) createPreferences()).putInt("dayOfDailyBonus", 4);

            ((SharedPreferencesSettings) createPreferences()).saveBonusDate(currentDay, currentMonth);
            ((SharedPreferencesSettings) createPreferences()).putInt("dailyBonusTaken", 1);

        } else if (id == R.id.day_2) {
            coinsReward = 10;
            ((SharedPreferencesSettings) createPreferences()).addCoins(coinsReward);

            binding.checkMark2.startAnimation(fadeInAnimation);
            binding.day2.setClickable(false);

            ((SharedPreferencesSettings) createPreferences()).putInt("dayOfDailyBonus", 3);

            ((SharedPreferencesSettings) createPreferences()).saveBonusDate(currentDay, currentMonth);
            ((SharedPreferencesSettings) createPreferences()).putInt("dailyBonusTaken", 1);

        } else if (id == R.id.day_1) {
            coinsReward = 10;
            ((SharedPreferencesSettings) createPreferences()).addCoins(coinsReward);

            binding.checkMark1.startAnimation(fadeInAnimation);
            binding.day1.setClickable(false);

            ((SharedPreferencesSettings) createPreferences()).putInt("dayOfDailyBonus", 2);

            ((SharedPreferencesSettings) createPreferences()).saveBonusDate(currentDay, currentMonth);
            ((SharedPreferencesSettings) createPreferences()).putInt("dailyBonusTaken", 1);
        } else {
            // Any other view ID leaves coins, preferences and animations untouched and skips the
            // reward sequence.
            return;
        }
        // coinsReward was set by the matching branch above, for example 15 after a tap on day 3 or
        // day 4.
        showRewardAnimation(coinsReward);
    }

    /**
     * Builds a new SharedPreferencesSettings from the attached context on every call and returns
     * it as GameData, so callers cast it back. requireContext throws IllegalStateException when
     * the fragment is not attached.
     */
    public final GameData createPreferences() {
        return new SharedPreferencesSettings(requireContext());
    }

    /**
     * Starts the flags and orc animations, then attaches the listener to orcAnimation. The
     * listener is set on the main thread before any animation frame is drawn, so its start
     * callback still fires. The start callback reveals the flags and the orc, labels the amount
     * and starts the particle effect. The end callback passes the reward on to the double bonus
     * dialog.
     */
    public final void showRewardAnimation(int amount) {
        binding.flags.startAnimation(flagsAnimation);
        binding.orc.startAnimation(orcAnimation);
        orcAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                binding.flags.setVisibility(View.VISIBLE);
                binding.orc.setVisibility(View.VISIBLE);
                // amount only fills this label, for example "+ 20" after day 5 or day 6. The
                // bundle below reads the field coinsReward instead, which onClick set to the same
                // value.
                binding.tvAmountOfCoins.setText("+ " + amount);
                rewardParticles.animate(binding.rewardView, binding.tvAmountOfCoins);
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                // Navigation waits for the end of the orc animation, so the dialog opens only
                // after the reward sequence has played.
                Bundle bundle = new Bundle();
                bundle.putInt("amountOfCoins", coinsReward);
                // The dialog receives the coin amount under the key amountOfCoins, for example 25
                // after day 7.
                navController.navigate(R.id.action_dailyBonusFragment_to_doubleBonusDialog, bundle);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
    }

    /**
     * Returns true when the streak is unbroken. That covers three cases: no earlier claim is
     * stored, the last claim was yesterday in the same month, or the last claim was on the stored
     * last day of the previous month and today is the 1st. Any other gap returns false, including
     * a claim earlier today (difference 0) or two days back. As a side effect it stores the month
     * length when the screen is opened on a month's final day, and the month rollover check
     * depends on that value.
     */
    public final boolean isEveryDayEntrancePerformed() {

        int oldDay;
        int oldMonth;

        SharedPreferencesSettings dayPrefs = (SharedPreferencesSettings) createPreferences();
        // A missing bonusDay gives the sentinel 0, which no day of the month can equal. When the
        // key is present, the stored value is read with 1 as its default.
        if (dayPrefs.getPrefs().contains("bonusDay")) {
            oldDay = dayPrefs.getPrefs().getInt(
                    dayPrefs.prefKey("bonusDay"),
                    1
            );
        } else {
            oldDay = 0;
        }

        SharedPreferencesSettings monthPrefs = (SharedPreferencesSettings) createPreferences();
        // A missing bonusMonth gives -1, which lies outside the 0 to 11 range of Calendar.MONTH.
        if (monthPrefs.getPrefs().contains("bonusMonth")) {
            oldMonth = monthPrefs.getPrefs().getInt(
                    monthPrefs.prefKey("bonusMonth"),
                    0
            );
        } else {
            oldMonth = -1;
        }

        // Opening the screen on a month's last day stores that month's length, for example 31 on
        // 31 January. The next day's rollover check compares oldDay against this value.
        if (currentDay == daysInMonth) {
            ((SharedPreferencesSettings) createPreferences()).putInt("daysInMonth", daysInMonth);
        }

        // Both sentinels together mean no bonus date has been stored yet, so the first visit
        // counts as unbroken.
        if (oldDay == 0 && oldMonth == -1) {
            return true;
        } else if (oldMonth == currentMonth && (currentDay - oldDay) == 1) {
            return true;
        } else if (currentMonth - oldMonth == 1 || currentMonth - oldMonth == -11) {
            // previous bonus on the last day of the previous month, today is the first day of the month
            SharedPreferencesSettings lastDayPrefs = (SharedPreferencesSettings) createPreferences();
            // Month rollover: a difference of 1, or -11 from December (11) to January (0), passes
            // only when oldDay equals the stored month length and today is the 1st. Example: claim
            // on 31 January, today 1 February, gives 1 - 0 = 1, and oldDay 31 equals the stored
            // 31, so the result is true. When no length is stored, 30 is used, so a last claim on
            // the 31st then gives false.
            return oldDay == lastDayPrefs.getPrefs().getInt(lastDayPrefs.prefKey("daysInMonth"), 30) && currentDay == 1;
        } else return false;
    }
}
