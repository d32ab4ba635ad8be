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

/** Replacement of JDAddressSelector's Selector: a row of chosen levels over the list of the current level; picking an area asks the provider for the next level, up to the given depth. */
public class Selector {
    private final Context context;
    private final int depth;
    private final LinearLayout view;
    private final LinearLayout tabs;
    private final ListView list;
    private final ArrayList<ISelectAble> selected = new ArrayList<>();
    private final List<List<? extends ISelectAble>> levels = new ArrayList<>();
    private DataProvider provider;
    private SelectedListener listener;

    public Selector(Context context, int depth) {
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

    public void setDataProvider(DataProvider provider) {
        this.provider = provider;
        request(0, null);
    }

    public void setSelectedListener(SelectedListener listener) {
        this.listener = listener;
    }

    private void request(final int level, String parentId) {
        // Nothing shows that a request is pending; the library's Selector shows a progress bar
        // until the provider answers.
        provider.provideData(level, parentId, new DataProvider.DataReceiver() {
            @Override
            public void send(List<? extends ISelectAble> areas) {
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

    private void pick(int level, ISelectAble area) {
        while (selected.size() > level) selected.remove(selected.size() - 1);
        selected.add(area);
        if (selected.size() < depth) request(selected.size(), area.getId());
        else done();
        show();
    }

    private void done() {
        if (listener != null) listener.onAddressSelected(new ArrayList<>(selected));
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
        if (!levels.isEmpty()) for (ISelectAble area : levels.get(levels.size() - 1)) names.add(area.getName());
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
    }
}
