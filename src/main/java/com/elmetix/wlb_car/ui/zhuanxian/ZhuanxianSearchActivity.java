/*
 * Search screen: shows past search terms and lets the user pick one, delete one, clear all, or
 * type a new term. Every finished search is posted as a SearchEvent on the default EventBus, the
 * soft keyboard is hidden and the activity closes, so the search itself is run by whoever listens
 * for that event. History is stored as a JSON string list through SharedPrefsUtil under
 * "history"/"data". Two in-memory lists hold the same terms in opposite order and every edit must
 * change both and then save sourseData.
 */
package com.elmetix.wlb_car.ui.zhuanxian;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.elmetix.wlb_car.R;
import com.elmetix.wlb_car.adapter.HistoryAdapter;
import com.elmetix.wlb_car.event.SearchEvent;
import com.elmetix.wlb_car.ui.BaseRxDetailActivity;
import com.elmetix.wlb_car.util.SharedPrefsUtil;
import com.elmetix.wlb_car.util.view.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZhuanxianSearchActivity extends BaseRxDetailActivity {
    @BindView(R.id.search_cha)
    ImageView searchCha;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.search_sousuo)
    TextView searchSousuo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.search_clear)
    TextView searchClear;
    @BindView(R.id.search_recycle)
    RecyclerView searchRecycle;
    /**
     * Created in init over historys; rows show that list, so adapter positions index historys.
     */
    HistoryAdapter historyAdapter;
    /**
     * The history terms newest first, for display; the reverse of sourseData.
     */
    private List<String> historys = new ArrayList<>();
    /**
     * The history terms in saved order, oldest first; the search handlers keep its entries unique
     * and at most 10.
     */
    private List<String> sourseData = new ArrayList<>();
   /**
    * Raw JSON read from preferences; the empty default means no saved history.
    */
   public String history_text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seach);
        // Binding must come before init, which uses the bound views right away.
        ButterKnife.bind(this);
        init();
    }
    public void init(){
        history_text = SharedPrefsUtil.getValue(ZhuanxianSearchActivity.this, "history", "data", "");
        if (!TextUtils.isEmpty(history_text)){
            // Parsed list is reversed into historys. Example: saved ["a","b","c"] shows as c, b,
            // a.
            sourseData = JSON.parseObject(history_text,new TypeReference<List<String>>(){});
            for (int i=sourseData.size()-1;i>=0;i--){
                historys.add(sourseData.get(i));
            }
        }
        initToolBar(toolbar);
        searchRecycle.setLayoutManager(new LinearLayoutManager(ZhuanxianSearchActivity.this));
        searchRecycle.setHasFixedSize(true);
        searchRecycle.setAdapter(historyAdapter=new HistoryAdapter(ZhuanxianSearchActivity.this,historys));
        // Picking a row searches for the saved term itself; the edit box text is ignored.
        historyAdapter.setOnItemClickListenser((postion -> {
            EventBus.getDefault().post(new SearchEvent(historys.get(postion)));
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
            finish();
        }));
        historyAdapter.setItemViewClickListenser(((postion, view) -> {
            // Positions differ between the two lists, so the term is found by value in sourseData.
            // Example: rows c, b, a with position 0 removes "c" from index 2 of ["a","b","c"].
            // This relies on terms being unique.
            sourseData.remove(sourseData.indexOf(historys.get(postion)));
            historys.remove(postion);
            historyAdapter.setData(historys);
            SharedPrefsUtil.putValue(ZhuanxianSearchActivity.this, "history", "data", JSON.toJSONString(sourseData));

        }));
        searchEdit.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            // The clear icon is shown only while the box has text.
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())){
                    searchCha.setVisibility(View.GONE);
                }else {
                    searchCha.setVisibility(View.VISIBLE);
                }
            }
        });
        // Only the keyboard's search action is handled and consumed, even when the text is empty;
        // other actions return false and keep their default handling.
        searchEdit.setOnEditorActionListener(((v, actionId, event) -> {
            boolean handler = false;
            if (actionId == EditorInfo.IME_ACTION_SEARCH){
                String searchContent=searchEdit.getText().toString();
                if (TextUtils.isEmpty(searchContent)){
                    MyToast.toastShow("搜索内容不能为空", ZhuanxianSearchActivity.this);
                }else {
                    // A repeated term is neither added again nor moved to the end. When 10 terms
                    // are already saved, the oldest (index 0) is dropped first, so the list never
                    // passes 10. historys is not updated because the screen closes right after.
                    if (!sourseData.contains(searchContent)){
                        if (sourseData.size()>=10)
                            sourseData.remove(0);
                        sourseData.add(searchContent);
                        SharedPrefsUtil.putValue(ZhuanxianSearchActivity.this, "history", "data", JSON.toJSONString(sourseData));
                    }
                    // The event is posted before finish so a listener can take it up while this
                    // screen closes.
                    EventBus.getDefault().post(new SearchEvent(searchContent));
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    finish();
                }
                handler=true;
            }
            return handler;
        }));
    }
    /**
     * One handler for four views; the ids are matched below.
     */
    @OnClick({R.id.search_cha, R.id.search_sousuo,R.id.search_clear,R.id.search_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_cha:
                // Emptying the box also hides the clear icon through the text watcher.
                searchEdit.setText("");
                break;
            case R.id.search_back:
                InputMethodManager inputMethodManager = (InputMethodManager) searchEdit.getContext().
                        getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(searchEdit.getApplicationWindowToken(), 0);
                }
                finish();
                break;
            case R.id.search_clear:
                // Both lists are emptied and an empty JSON list is saved, so the next visit shows
                // no history.
                sourseData.clear();
                historys.clear();
                SharedPrefsUtil.putValue(ZhuanxianSearchActivity.this, "history", "data", JSON.toJSONString(sourseData));
                historyAdapter.setData(historys);
                break;
            // Same steps as the keyboard search action; a change to one should be made to the
            // other.
            case R.id.search_sousuo:
                String searchContent=searchEdit.getText().toString();
                if (TextUtils.isEmpty(searchContent)){
                    MyToast.toastShow("搜索内容不能为空", ZhuanxianSearchActivity.this);
                }else {
                    if (!sourseData.contains(searchContent)){
                        if (sourseData.size()>=10)
                            sourseData.remove(0);
                        sourseData.add(searchContent);
                        SharedPrefsUtil.putValue(ZhuanxianSearchActivity.this, "history", "data", JSON.toJSONString(sourseData));
                    }
                    EventBus.getDefault().post(new SearchEvent(searchContent));
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
                    finish();
                }
                break;
        }
    }
}
