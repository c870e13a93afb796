/*
 * Runs a paged quiz. onCreate reads a JSON asset into shared Constants lists: questions with their
 * answer options, plus two hero name lists. It then gives a ViewPager an adapter that builds one
 * QuestionFragment per question index. Tapping an answer may record a universe in the static
 * selectedUniverse and moves to the next page. On the last question it launches AnswerActivity
 * with the matching hero names. Banner and video ads load at creation, every fourth page selection
 * tries a video interstitial, and Back opens a rate-or-exit dialog.
 */
package com.garrenor;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garrenor.calculator.SplashActivity;
import com.garrenor.freediamondsscratchwinformobilelegends.QuestionData;
import com.tapdaq.sdk.TMBannerAdView;
import com.tapdaq.sdk.Tapdaq;
import com.tapdaq.sdk.common.TMAdError;
import com.tapdaq.sdk.common.TMBannerAdSizes;
import com.tapdaq.sdk.listeners.TMAdListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Main4Activity extends AppCompatActivity {
    /**
     * -1 means no universe chosen, 1 means marvel and 2 means DC; it is static so the nested
     * fragments can read and set it directly.
     */
    public static int selectedUniverse = -1;
    /**
     * Counts page selections from 1 to 4 between interstitial attempts.
     */
    int counter = 1;

    @Override
    public void onBackPressed() {

        // Back does not call super, so the dialog replaces the default close; only the two buttons
        // or dismissing the dialog decide what happens.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Rate Us:");
        alertDialog.setIcon(R.drawable.logo1);
        alertDialog.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        alertDialog.setNegativeButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
                public void onClick(DialogInterface dialog, int which) {
	
		// Tries the store app's market URI first and falls back to the web page when no activity
		// handles it; either way the dialog closes and this activity finishes.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
		startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
		}
                dialog.dismiss();
                Main4Activity.this.finish();
            }
        });
        alertDialog.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // CLEAR_TOP with SINGLE_TOP reuses an existing SplashActivity in the task and
                // removes activities above it, rather than stacking a new copy.
                Intent intent = new Intent(Main4Activity.this, SplashActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
        alertDialog.create();
        alertDialog.show();
    }
    PagerAdapter pagerAdapter;
    public static CustomViewPager pager;
    
    
    private TMBannerAdView mBannerAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new run starts with no universe; a screen recreated mid-run keeps its choice.
        if (savedInstanceState == null) {
            selectedUniverse = -1;
        }
        setContentView(R.layout.activity_main3);
	
        mBannerAd = findViewById(R.id.adBanner);
            // The video placement is preloaded here so ShowTPVideoInterstitial can find it ready
            // on the fourth page selection.
            mBannerAd.load(this, getResources().getString(R.string.QuizBanner), TMBannerAdSizes.STANDARD, new BannerListener());
            Tapdaq.getInstance().loadVideo(this, getResources().getString(R.string.QuizInterstitial), new VideoListener());
            Tapdaq.getInstance().config().setAutoReloadAds(true);
	
	
        // When the asset cannot be read, jsonData is null and questionData stays an empty list, so
        // the pager gets zero pages and the hero lists are not reassigned.
        Constants.jsonData = loadJSONFromAsset();
        Constants.questionData = new ArrayList<>();
        if (Constants.jsonData != null) {
            // A JSONException stops parsing where it occurs and keeps what was added before; for
            // example, a missing "superheros" key leaves the questions loaded but the hero lists
            // not set by this call.
            try {
                JSONObject json = new JSONObject(Constants.jsonData);
                // Expected shape: {"quiz":[{"question":..., "answer":[...]}],
                // "superheros":{"marvel":[...], "DC":[...]}}.
                JSONArray quiz = json.getJSONArray("quiz");
                for (int i = 0; i < quiz.length(); i++) {
                    QuestionData questionData = new QuestionData();
                    JSONObject qdata = quiz.getJSONObject(i);
                    questionData.question = qdata.getString("question");

                    JSONArray answer = qdata.getJSONArray("answer");
                    for (int j = 0; j < answer.length(); j++) {
                        questionData.answer.add(answer.getString(j));
                    }
                    Constants.questionData.add(questionData);
                }

                JSONObject hero = json.getJSONObject("superheros");
                JSONArray marvelArray = hero.getJSONArray("marvel");
                Constants.marvelHeroes = new ArrayList<>();
                for (int i = 0; i < marvelArray.length(); i++) {
                    Constants.marvelHeroes.add(marvelArray.getString(i));
                }
                JSONArray dcArray = hero.getJSONArray("DC");
                Constants.dcHeroes = new ArrayList<>();
                for (int i = 0; i < dcArray.length(); i++) {
                    Constants.dcHeroes.add(dcArray.getString(i));
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs after parsing because the adapter's page count is read from questionData.
        initView();
    }


    private void initView() {
        pager = findViewById(R.id.pager);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);

        pager.setCurrentItem(0);
	pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }
                @Override
                public void onPageSelected(int position) {
		    // Trace: selections raise counter 1→2→3→4, the fourth shows the video and resets to 1,
		    // so each fourth selection triggers an attempt.
		    if(counter == 4){
			ShowTPVideoInterstitial();
			counter = 1;}
		    else
			counter = counter +1;
                }
                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
    }

    /**
     * Position is the page's offset from the centered page: 0 centered, -1 one page left, 1 one
     * page right. Pages at or beyond one page away get alpha 0. Between those, translating by
     * width*-position cancels the pager's own slide, so the page stays put and fades. For example,
     * position 0.25 gives alpha 0.75.
     */
    public static class FadePageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(@NonNull View view, float position) {

            if (position <= -1.0F || position >= 1.0F) {
                view.setTranslationX(view.getWidth() * position);
                view.setAlpha(0.0F);
            } else if (position == 0.0F) {
                view.setTranslationX(view.getWidth() * position);
                view.setAlpha(1.0F);
            } else {
                view.setTranslationX(view.getWidth() * -position);
                view.setAlpha(1.0F - Math.abs(position));

            }

        }
    }

    /**
     * Displays the question at index pos from Constants.questionData with its answers as a list;
     * answering drives the pager forward or ends the quiz.
     */
    public static class QuestionFragment extends Fragment {
        TextView pageNumber, questionText;
        ListView answerList;
        AnswerAdapter adapter;
        /**
         * Stays -1 until onCreate reads the "num" argument.
         */
        int pos = -1;

        static QuestionFragment newInstance(int pos) {
            QuestionFragment questionFragment = new QuestionFragment();
            Bundle args = new Bundle();
            args.putInt("num", pos);
            questionFragment.setArguments(args);

            return questionFragment;
        }

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments the fragment falls back to the first question.
            pos = getArguments() != null ? getArguments().getInt("num") : 0;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.question_ragment, container, false);
            pageNumber = view.findViewById(R.id.pageNumber);
            questionText = view.findViewById(R.id.questionText);
            answerList = view.findViewById(R.id.answerList);
            // Requires Constants.questionData to hold index pos; the pager only asks for indexes
            // below its size.
            final QuestionData questionData = Constants.questionData.get(pos);
            questionText.setText(questionData.question);
            // For example, pos 2 of 10 questions shows "3/10".
            pageNumber.setText((pos + 1) + "/" + Constants.questionData.size());
            adapter = new AnswerAdapter();
            answerList.setAdapter(adapter);

            return view;
        }


        /**
         * Lists the answer strings of question pos; getItem and getItemId both return just the row
         * index.
         */
        class AnswerAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                return Constants.questionData.get(pos).answer.size();
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(final int position, View view, ViewGroup viewGroup) {

                // Recycled rows are reused and only their text and click listener are rebound.
                if (view == null) {
                    view = getActivity().getLayoutInflater().inflate(R.layout.answer_row, viewGroup, false);
                }

                TextView answerText = view.findViewById(R.id.txtAnswer);
                answerText.setText(Constants.questionData.get(pos).answer.get(position));
                answerText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Comparison ignores case, so "Marvel" sets 1 and "DC" sets 2. Any other
                        // answer leaves the value unchanged, so the latest universe answer across
                        // all questions wins.
                        if (Constants.questionData.get(pos).answer.get(position).equalsIgnoreCase("marvel")) {
                            selectedUniverse = 1;
                        } else if (Constants.questionData.get(pos).answer.get(position).equalsIgnoreCase("dc")) {
                            selectedUniverse = 2;
                        }

                        // pos equal to size-1 means this was the last page.
                        if (pos == Constants.questionData.size() - 1) {
                            //Final question answered

                            Intent intent = new Intent(getActivity(), AnswerActivity.class);

                            // Choice 1 sends the marvel names, 2 sends the DC names, and -1 sends
                            // both lists, marvel first, under the "hero" extra.
                            ArrayList<String> heroes = new ArrayList<>();
                            if (selectedUniverse == 1) {
                                heroes.addAll(Constants.marvelHeroes);
                            } else if (selectedUniverse == 2) {
                                heroes.addAll(Constants.dcHeroes);
                            }

                            else {
                                heroes.addAll(Constants.marvelHeroes);
                                heroes.addAll(Constants.dcHeroes);
                            }
                            intent.putExtra("hero", heroes);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);



                        } else {

                            // The transformer is set on each advance, with reverse drawing order,
                            // before moving to the next index.
                            pager.setPageTransformer(true, new FadePageTransformer());
                            pager.setCurrentItem(pos + 1);
                            // Here view is the clicked TextView, because the click parameter hides
                            // the outer row view.
                            view.setPressed(false);
                        }
                    }
                });

                return view;
            }
        }
    }

    /**
     * Sizes a buffer from available(), reads the asset into it and decodes it as UTF-8; it returns
     * null on IOException and the caller then skips parsing.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("superhero_quiz3.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Supplies one fresh QuestionFragment per question index; FragmentStatePagerAdapter keeps the
     * saved state of pages that leave the window.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }


        @NonNull
        @Override
        public Fragment getItem(int position) {
            return QuestionFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            return Constants.questionData.size();
        }
    }
    /**
     * Shows the video only when the placement reports ready; otherwise the selection passes
     * without an ad.
     */
    public void ShowTPVideoInterstitial() {
        if (Tapdaq.getInstance().isVideoReady(this, getResources().getString(R.string.QuizInterstitial))) {
            Tapdaq.getInstance().showVideo(this, getResources().getString(R.string.QuizInterstitial), new VideoListener());
            Log.d("myTag","Video AD is SHOWED!!!!");
    }
    }
    /**
     * Reloads the quiz placement after each close so a later fourth selection can find an ad
     * ready.
     */
    public class VideoListener extends TMAdListener {
            @Override
            public void didClose() {
                Tapdaq.getInstance().loadVideo(Main4Activity.this, getResources().getString(R.string.QuizInterstitial), this);
            }
            @Override
            public void didLoad() {
            }
        }
    
    /**
     * Shows the "backinterstitial" placement directly; its listener reloads the quiz placement on
     * close.
     */
    public void ShowInterstitialBack(){
        Tapdaq.getInstance().showVideo(this, "backinterstitial", new VideoListener());
    }
    
    
    

    /**
     * Only load and load failure produce log output; refresh, refresh failure and click do
     * nothing.
     */
    public class BannerListener extends TMAdListener {
	    @Override
	    public void didRefresh() {
	    }
	
		@Override
		public void didLoad() {
		    Log.d("myTag","Banner is Ready To Go!!!!");
		}
	
	    @Override
	    public void didFailToLoad(TMAdError adError) {
                Log.d("myTag","Banner is Failed!!!!");
	    }
	
	   @Override
	    public void didFailToRefresh(TMAdError adError) {
		}
	
	    @Override
	    public void didClick() {
	    }
	}
}
