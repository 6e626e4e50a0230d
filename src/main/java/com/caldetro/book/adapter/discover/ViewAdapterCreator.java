/*
 * Turns a list of shelf components into the ordered list of vlayout DelegateAdapter adapters that
 * draw them. Each component's layoutId is looked up as an EnumShelfLayoutType, and Layout_59 is
 * used when the id is not listed; that type picks the adapter class for the body. Adapters are
 * cached in maps under a key built from layoutId and id, so a later call with the same component
 * reuses its adapter and only passes the new data through setData. Seven of the nine layouts also
 * get a ViewAdapter0 header, which is placed in the list just before its body.
 */
package com.caldetro.book.adapter.discover;

import android.content.Context;

import com.caldetro.book.adapter.FourRecommendationAdapter;
import com.caldetro.book.bean.BaseShelf;
import com.caldetro.book.listener.OnShelfViewClickListener;
import com.alibaba.android.vlayout.DelegateAdapter;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 书架各组件viewAdapter构造器。
 */

public class ViewAdapterCreator {

    /**
     * Kept only to be handed, unchanged, to every adapter this creator builds, so all shelf
     * components share one context and one click listener.
     */
    Context context;
    OnShelfViewClickListener shelfViewClickListener;

    public ViewAdapterCreator(Context context, OnShelfViewClickListener shelfViewClickListener) {
        this.context = context;
        this.shelfViewClickListener = shelfViewClickListener;
    }

    /**
     * 书架布局样式类型
     */
    public enum EnumShelfLayoutType {

        /**
         * Each value is matched against BaseShelf.layoutId, and des is descriptive text only. The
         * order of the constants has no effect, because getEnum searches by value and
         * createAdapters switches by constant.
         */
        Layout_55(55, "轮播，每页一本大封面书"),
        Layout_58(58, "Best Scllcr on Facebook"),
        Layout_59(59, "Best Steamy-2.5x1"),
        Layout_60(60, "排名"),
        Layout_61(61, "tags"),
        Layout_79(79, "Hot werewolf 3x1"),
        Layout_57(57, "金刚位"),
        Layout_62(62, "Hot Werewolf-2x1"),
        Layout_63(63, "Hot Romance-3x1");

        private int value;
        private String des;

        EnumShelfLayoutType(int value, String des) {
            this.value = value;
            this.des = des;
        }

        /**
         * Scans values() in turn and returns the first constant whose value equals the argument.
         * For an unlisted id such as 56 it returns null, and createAdapters then falls back to
         * Layout_59.
         */
        public static ViewAdapterCreator.EnumShelfLayoutType getEnum(int value) {
            for (ViewAdapterCreator.EnumShelfLayoutType type : ViewAdapterCreator.EnumShelfLayoutType.values()) {
                if (type.getValue() == value) {
                    return type;
                }
            }
            return null;
        }

        public int getValue() {
            return this.value;
        }

        public String getDes() {
            return this.des;
        }
    }


    /**
     * Body and header adapters live in separate maps under the same key, because one component can
     * own both a body and a header. Entries are only added, never removed, so an adapter lives as
     * long as this creator.
     */
    private Map<String, DelegateAdapter.Adapter> adapterMap = new HashMap<>();
    private Map<String, DelegateAdapter.Adapter> adapterHeaderMap = new HashMap<>();
    private Map<String, DelegateAdapter.Adapter> adapterFooterMap = new HashMap<>();

    /**
     * Builds a new list on each call. A null list gives an empty result. Each component adds at
     * most a header and then its body, so component order is kept in the result.
     */
    public List<DelegateAdapter.Adapter> createAdapters(List<BaseShelf> componentList) {
        List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();
        if (componentList != null) {
            for (int i = 0; i < componentList.size(); ++i) {
                DelegateAdapter.Adapter mainAdapter = null;
                BaseShelf component = componentList.get(i);
                ViewAdapterCreator.EnumShelfLayoutType layoutType = ViewAdapterCreator.EnumShelfLayoutType.getEnum(component.layoutId);
                // An unknown layoutId does not drop the component. It is drawn with the Layout_59
                // body and header instead.
                if (layoutType == null) {
                    layoutType = ViewAdapterCreator.EnumShelfLayoutType.Layout_59;
                }
                // Putting layoutId into the key matters because a cached adapter is cast to the
                // class the current layout expects. Two layouts that share a data id must
                // therefore not land on the same entry.
                String key = component.layoutId + component.id;     // 数据可能有改变，如果是同一个layout同一个数据id，公用一个adapter
                DelegateAdapter.Adapter headerAdapter = null;
                // Every case follows the same steps: look up the key, build and cache an adapter
                // on a miss, or push the new component into the cached one with setData. The
                // enum's nine constants each have a case, so headerAdapter and mainAdapter are
                // always decided here.
                switch (layoutType) {
                    // Layout_55 and Layout_57 build only a body, with no header.
                    case Layout_55:
                        mainAdapter = adapterMap.get(key);
                        if (mainAdapter == null) {
                            mainAdapter = new BannerComponentAdapter(context, component,shelfViewClickListener);
                            adapterMap.put(key, mainAdapter);
                        } else {
                            ((BannerComponentAdapter) mainAdapter).setData(component);
                        }
                        break;
                    case Layout_57:
                        mainAdapter = adapterMap.get(key);
                        if (mainAdapter == null) {
                            mainAdapter = new CategoryComponentAdapter(context, component,shelfViewClickListener);
                            adapterMap.put(key, mainAdapter);
                        } else {
                            ((CategoryComponentAdapter) mainAdapter).setData(component);
                        }
                        break;
                    case Layout_79:
                        mainAdapter = adapterMap.get(key);
                        if (mainAdapter == null) {
                            mainAdapter = new FourRecommendationAdapter(context, component,shelfViewClickListener);
                            adapterMap.put(key, mainAdapter);
                        } else {
                            ((FourRecommendationAdapter) mainAdapter).setData(component);
                        }

                        // The header is built from the same component and cached on its own, so
                        // each component keeps one header instance across calls.
                        headerAdapter = adapterHeaderMap.get(key);
                        if (headerAdapter == null) {
                            headerAdapter = new ViewAdapter0(context, component,shelfViewClickListener);
                            adapterHeaderMap.put(key, headerAdapter);
                        } else {
                            ((ViewAdapter0) headerAdapter).setData(component);
                        }

                        break;
                    case Layout_58:
                        mainAdapter = adapterMap.get(key);
                        if (mainAdapter == null) {
                            mainAdapter = new FaceBookComponentAdapter(context, component,shelfViewClickListener);
                            adapterMap.put(key, mainAdapter);
                        } else {
                            ((FaceBookComponentAdapter) mainAdapter).setData(component);
                        }
                        headerAdapter = adapterHeaderMap.get(key);
                        if (headerAdapter == null) {
                            headerAdapter = new ViewAdapter0(context, component,shelfViewClickListener);
                            adapterHeaderMap.put(key, headerAdapter);
                        } else {
                            ((ViewAdapter0) headerAdapter).setData(component);
                        }

                        break;
                    case Layout_59:
                        mainAdapter = adapterMap.get(key);
                        if (mainAdapter == null) {
                            mainAdapter = new FirstRecommendationAdapter(context, component,shelfViewClickListener);
                            adapterMap.put(key, mainAdapter);
                        } else {
                            ((FirstRecommendationAdapter) mainAdapter).setData(component);
                        }
                        headerAdapter = adapterHeaderMap.get(key);
                        if (headerAdapter == null) {
                            headerAdapter = new ViewAdapter0(context, component,shelfViewClickListener);
                            adapterHeaderMap.put(key, headerAdapter);
                        } else {
                            ((ViewAdapter0) headerAdapter).setData(component);
                        }
                        break;
                    case Layout_60:
                        mainAdapter = adapterMap.get(key);
                        if (mainAdapter == null) {
                            mainAdapter = new RankComponentAdapter(context, component,shelfViewClickListener);
                            adapterMap.put(key, mainAdapter);
                        } else {
                            ((RankComponentAdapter) mainAdapter).setData(component);
                        }
                        headerAdapter = adapterHeaderMap.get(key);
                        if (headerAdapter == null) {
                            headerAdapter = new ViewAdapter0(context, component,shelfViewClickListener);
                            adapterHeaderMap.put(key, headerAdapter);
                        } else {
                            ((ViewAdapter0) headerAdapter).setData(component);
                        }
                        break;
                    case Layout_61:
                        mainAdapter = adapterMap.get(key);
                        if (mainAdapter == null) {
                            mainAdapter = new TagComponentAdapter(context, component,shelfViewClickListener);
                            adapterMap.put(key, mainAdapter);
                        } else {
                            ((TagComponentAdapter) mainAdapter).setData(component);
                        }
                        headerAdapter = adapterHeaderMap.get(key);
                        if (headerAdapter == null) {
                            // For the tags layout, setShowMore(false) is called only when the
                            // header is first built. On later calls the cached header gets setData
                            // alone.
                            headerAdapter = new ViewAdapter0(context, component,shelfViewClickListener);
                            ((ViewAdapter0) headerAdapter).setShowMore(false);
                            adapterHeaderMap.put(key, headerAdapter);
                        } else {
                            ((ViewAdapter0) headerAdapter).setData(component);
                        }
                        break;
                    case Layout_62:
                        mainAdapter = adapterMap.get(key);
                        if (mainAdapter == null) {
                            mainAdapter = new ThreeRecommendationAdapter(context, component,shelfViewClickListener);
                            adapterMap.put(key, mainAdapter);
                        } else {
                            ((ThreeRecommendationAdapter) mainAdapter).setData(component);
                        }
                        headerAdapter = adapterHeaderMap.get(key);
                        if (headerAdapter == null) {
                            headerAdapter = new ViewAdapter0(context, component,shelfViewClickListener);
                            adapterHeaderMap.put(key, headerAdapter);
                        } else {
                            ((ViewAdapter0) headerAdapter).setData(component);
                        }
                        break;
                    case Layout_63:
                        mainAdapter = adapterMap.get(key);
                        if (mainAdapter == null) {
                            mainAdapter = new SecondRecommendationAdapter(context, component,shelfViewClickListener);
                            adapterMap.put(key, mainAdapter);
                        } else {
                            ((SecondRecommendationAdapter) mainAdapter).setData(component);
                        }
                        headerAdapter = adapterHeaderMap.get(key);
                        if (headerAdapter == null) {
                            headerAdapter = new ViewAdapter0(context, component,shelfViewClickListener);
                            adapterHeaderMap.put(key, headerAdapter);
                        } else {
                            ((ViewAdapter0) headerAdapter).setData(component);
                        }
                        break;
                }
                // The header is added before the body so it is drawn above it. The null check
                // skips the header for the two layouts that have none.
                if (headerAdapter != null) {
                    adapterList.add(headerAdapter);
                }
                if (mainAdapter != null) {
                    adapterList.add(mainAdapter);
                }
            }
        }

        return adapterList;
    }
}
