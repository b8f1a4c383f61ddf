package com.alvinor.civilengineerdiary.Activities;

import android.app.Activity;
import android.content.Intent;

import com.alvinor.civilengineerdiary.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * The bottom bar of the Knowledge, News and Notes tabs: marks the tab's own item, then opens the
 * other tabs without animation, as the Projects and Weather screens do.
 */
class BottomBarNavigation {

    static void attach(Activity activity, int ownItem) {
        BottomNavigationView bottom = activity.findViewById(R.id.bottom_navigation);
        // Selected before the listener is attached, so marking it starts nothing.
        bottom.setSelectedItemId(ownItem);
        bottom.setOnNavigationItemSelectedListener(item -> {
            Class<? extends Activity> tab;
            switch (item.getItemId()){
                case R.id.project:
                    tab = HomeActivity.class;
                    break;
                case R.id.knowledge:
                    tab = KnowledgeActivity.class;
                    break;
                case R.id.news:
                    tab = NewsActivity.class;
                    break;
                case R.id.notes:
                    tab = NotesMainActivity.class;
                    break;
                case R.id.weather:
                    tab = WeatherActivity.class;
                    break;
                default:
                    return false;
            }
            if (item.getItemId() != ownItem) {
                activity.startActivity(new Intent(activity.getApplicationContext(), tab));
                activity.overridePendingTransition(0,0);
            }
            return true;
        });
    }
}
