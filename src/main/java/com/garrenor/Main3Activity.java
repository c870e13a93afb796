/*
 * Shows a quiz one question per page and hands a hero list to AnswerActivity once the last
 * question is answered. onCreate parses a JSON asset into the static lists in Constants and only
 * then calls initView, which gives the pager one QuestionFragment per parsed question. Each answer
 * tap either advances the static pager or, on the final page, chooses marvel heroes, DC heroes or
 * both, depending on the static selectedUniverse. A banner loads at start, and a video
 * interstitial is loaded, shown every fourth page change when it is ready, and requested again
 * when it closes.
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

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.garrenor.calculator.SplashActivity;
import com.garrenor.freediamondsscratchwinformobilelegends.QuestionData;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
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

public class Main3Activity extends AppCompatActivity {
    /**
     * -1 is "no choice"; the code here only ever sets 1 for marvel or 2 for dc. Because it is
     * static, onCreate sets it back to -1 when a new run starts.
     */
    public static int selectedUniverse = -1;
    /**
     * Kept static so the static QuestionFragment can turn the page; it points at the pager set by
     * the latest initView.
     */
    public static CustomViewPager pager;
    static InterstitialAd mInterstitialAd;
    static AdRequest adRequestInterestitial;
    PagerAdapter pagerAdapter;
    private TMBannerAdView mBannerAd;
    /**
     * Page changes since the last ad: it runs 1, 2, 3, 4 over the first three changes, and the
     * fourth change shows the video and brings it back to 1.
     */
    int counter = 1;

    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Rate Us:");
        builder.setIcon(R.drawable.logo1);
        builder.setMessage("Thank You For Using Our Application Please Give Us Your Suggestions and Feedback ");
        builder.setNegativeButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The market: URI is tried first; ActivityNotFoundException means no store app can
                // take it, so the web page with the same package id is opened.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                dialog.dismiss();
                // Called after the store intent is started, whichever form succeeded.
                finish();
            }
        });

        builder.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // If SplashActivity is already in the task, CLEAR_TOP drops what lies above it and
                // SINGLE_TOP passes the intent to that existing instance.
                Intent intent1 = new Intent(Main3Activity.this, SplashActivity.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent1);
            }
        });
        builder.create();
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A new run starts with no universe; a screen recreated mid-run keeps its choice.
        if (savedInstanceState == null) {
            selectedUniverse = -1;
        }
        setContentView(R.layout.activity_main3);
        mBannerAd = findViewById(R.id.adBanner);
        // The banner and the QuizInterstitial video are both requested before any page is shown;
        // the SDK is then told to reload ads by itself.
        mBannerAd.load(this, getResources().getString(R.string.QuizBanner), TMBannerAdSizes.STANDARD, new BannerListener());
        Tapdaq.getInstance().loadVideo(this, getResources().getString(R.string.QuizInterstitial), new VideoListener());
        Tapdaq.getInstance().config().setAutoReloadAds(true);
        // Null here means the asset read failed; the question list is reset to empty either way,
        // so nothing from an earlier run is shown.
        Constants.jsonData = loadJSONFromAsset();
        Constants.questionData = new ArrayList<QuestionData>();

        if (Constants.jsonData != null) {
            try {
                // The root must hold a "quiz" array, each element with a "question" string and an
                // "answer" array, and a "superheros" object with "marvel" and "DC" arrays. On
                // JSONException the trace is only printed: questions read before the failure
                // remain, and the hero lists keep their old values.
                JSONObject jsonObject = new JSONObject(Constants.jsonData);
                JSONArray jsonArray = jsonObject.getJSONArray("quiz");
                for (int i = 0; i < jsonArray.length(); i++) {
                    QuestionData data = new QuestionData();
                    JSONObject object = jsonArray.getJSONObject(i);
                    data.question = object.getString("question");
                    JSONArray answerArray = object.getJSONArray("answer");
                    for (int j = 0; j < answerArray.length(); j++) {
                        // Answer order in the JSON becomes the row order in the list.
                        data.answer.add(answerArray.getString(j));
                    }
                    Constants.questionData.add(data);
                }
                // Hero lists are replaced only when the whole quiz array parsed without an
                // exception.
                JSONObject hero = jsonObject.getJSONObject("superheros");
                JSONArray marvelArray = hero.getJSONArray("marvel");
                Constants.marvelHeroes = new ArrayList<String>();
                for (int i = 0; i < marvelArray.length(); i++) {
                    Constants.marvelHeroes.add(marvelArray.getString(i));
                }
                JSONArray dcArray = hero.getJSONArray("DC");
                Constants.dcHeroes = new ArrayList<String>();
                for (int i = 0; i < dcArray.length(); i++) {
                    Constants.dcHeroes.add(dcArray.getString(i));
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }
        // Comes after parsing because getCount reads the size of Constants.questionData.
        initView();


    }

    private void initView() {
        pager = findViewById(R.id.pager);
        pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Show a video interstitial on every fourth page change
                if (counter == 4) {
                    ShowTPVideoInterstitial();
                    counter = 1;
                } else {
                    counter = counter + 1;
                }

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }


    /**
     * Reads superhero_quiz3.json in one read into a buffer of available() bytes and decodes it as
     * UTF-8; an IOException prints its trace and yields null, which onCreate checks for.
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
     * Shows the QuizInterstitial video only when the SDK reports it ready; when it is not, no ad
     * appears and counter is reset by the caller all the same.
     */
    public void ShowTPVideoInterstitial() {

        if (Tapdaq.getInstance().isVideoReady(this, getResources().getString(R.string.QuizInterstitial))) {
            Tapdaq.getInstance().showVideo(this, getResources().getString(R.string.QuizInterstitial), new VideoListener());
            Log.d("myTag", "Video AD is SHOWED!!!!");
        }
    }

    /**
     * Plays a video for the "backinterstitial" placement directly, with no readiness check.
     */
    public void ShowInterstitialBack() {
        Tapdaq.getInstance().showVideo(this, "backinterstitial", new VideoListener());
    }

    /**
     * Pages are made on demand from their index; FragmentStatePagerAdapter may drop far-away pages
     * and later rebuild them from their arguments.
     */
    class PagerAdapter extends FragmentStatePagerAdapter {
        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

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
     * A static nested fragment, so it can be recreated without the activity; it gets its index
     * from the "num" argument and everything else from Constants and the static pager and
     * selectedUniverse.
     */
    public static class QuestionFragment extends Fragment {
        int pos = -1;
        TextView pageNumber;
        TextView questionText;
        ListView answerList;
        AnswerAdapter adapter;

        /**
         * The index goes into the arguments Bundle so a recreated fragment finds it again.
         */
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
            // Without arguments the fragment shows the first question.
            pos = getArguments() != null ? getArguments().getInt("num") : 0;

        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.question_ragment, container, false);
            pageNumber = view.findViewById(R.id.pageNumber);
            questionText = view.findViewById(R.id.questionText);
            answerList = view.findViewById(R.id.answerList);

            // Needs pos to be a valid index into the list; the counter label is 1-based, so pos 2
            // of 10 questions reads "3/10".
            QuestionData questionData = Constants.questionData.get(pos);
            questionText.setText(questionData.question);
            pageNumber.setText((pos + 1) + "/" + Constants.questionData.size());
            adapter = new AnswerAdapter();
            answerList.setAdapter(adapter);

            return view;
        }

        class AnswerAdapter extends BaseAdapter {

            @Override
            public int getCount() {
                // Row count equals the number of answers for this page's question.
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
            public View getView(final int position, View convertView, ViewGroup parent) {
                // A row view is inflated only when none is offered for reuse.
                if (convertView == null) {
                    convertView = getActivity().getLayoutInflater().inflate(R.layout.answer_row, parent, false);
                }
                TextView answer = convertView.findViewById(R.id.txtAnswer);
                answer.setText(Constants.questionData.get(pos).answer.get(position));
                // The listener is replaced on every bind, so a reused row always acts for the
                // position it now shows.
                answer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Matching ignores case, and only "marvel" or "dc" change the choice;
                        // other answers keep whatever was chosen before.
                        if (Constants.questionData.get(pos).answer.get(position).equalsIgnoreCase("marvel")) {
                            selectedUniverse = 1;
                        } else if (Constants.questionData.get(pos).answer.get(position).equalsIgnoreCase("dc")) {
                            selectedUniverse = 2;
                        }
                        // On the last page the quiz ends here; on any other page the pager moves
                        // forward one step.
                        if (pos == Constants.questionData.size() - 1) {
                            Intent intent = new Intent(getActivity(), AnswerActivity.class);
                            ArrayList<String> heroes = new ArrayList<>();
                            if (selectedUniverse == 1) {
                                heroes.addAll(Constants.marvelHeroes);
                            } else if (selectedUniverse == 2) {
                                heroes.addAll(Constants.dcHeroes);
                            } else {
                                heroes.addAll(Constants.marvelHeroes);
                                heroes.addAll(Constants.dcHeroes);
                            }
                            // Passed as a serializable ArrayList under the "hero" extra.
                            intent.putExtra("hero", heroes);
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                            startActivity(intent);
                        } else {

                            // Reset to the fade transformer before each forward move; true draws
                            // pages in reverse order.
                            pager.setPageTransformer(true, new FadePageTransformer());
                            pager.setCurrentItem(pos + 1);

                            // Drops the pressed state from the tapped row, since this page is kept
                            // next to the new current page.
                            v.setPressed(false);
                        }
                    }
                });

                return convertView;
            }
        }
    }

    /**
     * position is measured in page widths from the current page: 0 is centred, -1 one page left
     * and 1 one page right.
     */
    public static class FadePageTransformer implements ViewPager.PageTransformer {
        public void transformPage(View view, float position) {
            // A page one width or more away keeps its offset and is made invisible.
            if (position <= -1 || position >= 1) {
                view.setTranslationX(view.getWidth() * position);
                view.setAlpha(0);

            } else if (position == 0) {
                view.setTranslationX(view.getWidth() * position);
                view.setAlpha(1);
            } else {
                // Closer pages are shifted back over the current slot and fade with distance; at
                // position -0.5 in a 600-pixel pager the page moves by 300 pixels and is drawn at
                // alpha 0.5.
                view.setTranslationX(view.getWidth() * -position);
                view.setAlpha(1 - Math.abs(position));
            }
        }
    }

    /**
     * After the video closes, the same listener asks for the next QuizInterstitial video, so the
     * next readiness check can pass.
     */
    public class VideoListener extends TMAdListener {
        @Override
        public void didLoad() {

        }

        @Override
        public void didClose() {
            Tapdaq.getInstance().loadVideo(Main3Activity.this, getResources().getString(R.string.QuizInterstitial), this);//video interstial
        }
    }

    /**
     * Writes to the log on banner load or load failure; the other callbacks are left empty.
     */
    public class BannerListener extends TMAdListener {
        @Override
        public void didLoad() {
            Log.d("myTag", "Banner is Ready To Go!!!!");
        }

        @Override
        public void didFailToLoad(TMAdError tmAdError) {
            Log.d("myTag", "Banner is Failed!!!!");
        }

        @Override
        public void didClick() {
        }

        @Override
        public void didRefresh() {
        }

        @Override
        public void didFailToRefresh(TMAdError tmAdError) {
        }
    }
}
