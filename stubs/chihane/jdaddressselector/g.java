package chihane.jdaddressselector;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Replacement of JDAddressSelector's AddressSelector: a row of chosen levels over the list of the current level; picking an area asks the provider for the next level, up to the given depth. */
public class g {
    private final Context context;
    private final int depth;
    private final LinearLayout view;
    private final LinearLayout tabs;
    private final ListView list;
    private final ArrayList<d_2> selected = new ArrayList<>();
    private final List<List<? extends d_2>> levels = new ArrayList<>();
    private c_2 provider;
    private f_2 listener;

    public g(Context context, int depth) {
        this.context = context;
        this.depth = depth;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xFFFFFFFF);
        tabs = new LinearLayout(context);
        list = new ListView(context);
        view.addView(tabs);
        view.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                pick(levels.size() - 1, levels.get(levels.size() - 1).get(position));
            }
        });
    }

    public View getView() {
        return view;
    }

    public void v(c_2 provider) {
        this.provider = provider;
        request(0, null);
    }

    public void w(f_2 listener) {
        this.listener = listener;
    }

    private void request(final int level, String parentId) {
        provider.a(level, parentId, new c_2.a_2() {
            @Override
            public void a(List<? extends d_2> areas) {
                if (level != selected.size()) return;
                if (areas == null || areas.isEmpty()) {
                    done();
                    return;
                }
                while (levels.size() > level) levels.remove(levels.size() - 1);
                levels.add(areas);
                show();
            }
        });
    }

    private void pick(int level, d_2 area) {
        while (selected.size() > level) selected.remove(selected.size() - 1);
        selected.add(area);
        if (selected.size() < depth) request(selected.size(), area.getId());
        else done();
        show();
    }

    private void done() {
        if (listener != null) listener.a(new ArrayList<>(selected));
    }

    private void show() {
        tabs.removeAllViews();
        for (int i = 0; i < levels.size(); i++) {
            final int level = i;
            TextView tab = new TextView(context);
            tab.setPadding(24, 24, 24, 24);
            tab.setText(i < selected.size() ? selected.get(i).getName() : "请选择");
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    while (levels.size() > level + 1) levels.remove(levels.size() - 1);
                    while (selected.size() > level) selected.remove(selected.size() - 1);
                    show();
                }
            });
            tabs.addView(tab);
        }
        List<String> names = new ArrayList<>();
        if (!levels.isEmpty()) for (d_2 area : levels.get(levels.size() - 1)) names.add(area.getName());
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }
}
