package com.dorlevik.mobilefieldwork.ui.home.appmanager;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.dorlevik.mobilefieldwork.R;
import com.dorlevik.mobilefieldwork.ui.BaseActivity;
import com.dorlevik.mobilefieldwork.ui.bean.UserMenuBean;
import com.dorlevik.mobilefieldwork.utils.MenuParser;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppMenuGroupAdapter;
import unnamed.AppMenuOrderLoadController;
import unnamed.AppMenuOrderLoadView;
import unnamed.AppMenuOrderSaveController;
import unnamed.AppMenuOrderSaveView;
import unnamed.FooterAwareAdapter;
import unnamed.ItemViewHolder;
import unnamed.LoginStorage;
import unnamed.ViewFinder;

/**
 * App manager: the user's menu groups of the home screen. Menus are dragged within a group,
 * deleted, added back from the home menus; groups are added and taken away. The order is saved
 * with customizedMenuOrder and kept for the home screen, which reloads its menus on RESULT_OK.
 */
public class AppManagerActivity extends BaseActivity implements AppMenuOrderLoadView, AppMenuOrderSaveView, ItemActionListener {

    private AppMenuOrderLoadController loadController = null;
    private AppMenuOrderSaveController saveController = null;
    private FooterAwareAdapter<AppMenuBean, ItemViewHolder> groupAdapter = null;
    private List<AppMenuBean> groups = new ArrayList<AppMenuBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_app_manager);

        RecyclerView groupList = ViewFinder.findView(this, R.id.a_app_manager_list);
        groupList.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new FooterAwareAdapter<AppMenuBean, ItemViewHolder>(new AppMenuGroupAdapter(this));
        groupList.setAdapter(groupAdapter);

        loadController = new AppMenuOrderLoadController(this, this);
        saveController = new AppMenuOrderSaveController(this, this);

        showLoading();
        loadController.request();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        obtainMenuInflater().inflate(R.menu.a_app_manager, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.a_app_manager_save) {
            showLoading();
            saveController.request();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The server's order, or the one kept at login when there is none; each group gets the "add"
     * cell as its last item.
     */
    @Override
    public void showMenuOrder(List<AppMenuBean> menuList) {
        hideLoading();
        if (menuList == null || menuList.isEmpty()) {
            menuList = LoginStorage.loadCusMenus(this);
        }
        groups = new ArrayList<AppMenuBean>();
        if (menuList != null) {
            for (AppMenuBean group : menuList) {
                List<AppMenuBean> menus = new ArrayList<AppMenuBean>();
                if (group.menuGroupOrderList != null) {
                    for (AppMenuBean menu : group.menuGroupOrderList) {
                        if (!"add".equals(menu.menuId)) {
                            menus.add(menu);
                        }
                    }
                }
                menus.add(createAddCell());
                group.menuGroupOrderList = menus;
                groups.add(group);
            }
        }
        if (groups.isEmpty()) {
            groups.add(createGroup());
        }
        groupAdapter.setItemList(groups);
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * The groups without their "add" cells, as the JSON array that login and the home screen read.
     */
    @Override
    public String getMenuGroupOrder() {
        List<AppMenuBean> order = new ArrayList<AppMenuBean>();
        for (AppMenuBean group : groups) {
            AppMenuBean savedGroup = new AppMenuBean();
            savedGroup.menuId = group.menuId;
            savedGroup.menuName = group.menuName;
            savedGroup.menuGroupOrderList = new ArrayList<AppMenuBean>();
            for (AppMenuBean menu : group.menuGroupOrderList) {
                if (!"add".equals(menu.menuId)) {
                    savedGroup.menuGroupOrderList.add(menu);
                }
            }
            order.add(savedGroup);
        }
        return new Gson().toJson(order);
    }

    @Override
    public void setSaving(boolean b) {
        hideLoading();
        if (b) {
            // the home screen reads this order when it reloads its menus
            LoginStorage.saveCusMenus(this, getMenuGroupOrder());
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            showToast(R.string.a_app_manager_save_failed);
        }
    }

    /**
     * The "add" cell of the group at the position was clicked: offers the home menus that were
     * removed from every group (or never placed); the one picked joins that group before its "add"
     * cell.
     */
    @Override
    public void onItemRemoved(final int position) {
        final List<UserMenuBean> freeMenus = new ArrayList<UserMenuBean>();
        for (UserMenuBean menu : new MenuParser(this, "works_ios").parseMenu()) {
            if (menu.moduleCode != null && !"-".equals(menu.menuName) && !isPlaced(menu.moduleCode)) {
                freeMenus.add(menu);
            }
        }
        if (freeMenus.isEmpty()) {
            showToast(R.string.a_app_manager_no_menu);
            return;
        }
        String[] names = new String[freeMenus.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = freeMenus.get(i).menuName;
        }
        new AlertDialog.Builder(this).setItems(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AppMenuBean menu = new AppMenuBean();
                menu.menuId = freeMenus.get(which).moduleCode;
                menu.menuName = freeMenus.get(which).menuName;
                List<AppMenuBean> menus = groups.get(position).menuGroupOrderList;
                menus.add(menus.size() - 1, menu);
                groupAdapter.notifyDataSetChanged();
            }
        }).show();
    }

    /**
     * Adds an empty group after the one at the position.
     */
    @Override
    public void onItemAdded(int position) {
        groups.add(Math.min(position + 1, groups.size()), createGroup());
        groupAdapter.notifyDataSetChanged();
    }

    /**
     * Takes the group at the position away; its menus can be added to another group again. The
     * last group stays.
     */
    @Override
    public void onItemEdited(int position) {
        if (groups.size() > 1 && position >= 0 && position < groups.size()) {
            groups.remove(position);
            groupAdapter.notifyDataSetChanged();
        }
    }

    private boolean isPlaced(String menuId) {
        for (AppMenuBean group : groups) {
            for (AppMenuBean menu : group.menuGroupOrderList) {
                if (menuId.equals(menu.menuId)) {
                    return true;
                }
            }
        }
        return false;
    }

    private AppMenuBean createGroup() {
        AppMenuBean group = new AppMenuBean();
        group.menuGroupOrderList = new ArrayList<AppMenuBean>();
        group.menuGroupOrderList.add(createAddCell());
        return group;
    }

    private AppMenuBean createAddCell() {
        AppMenuBean addCell = new AppMenuBean();
        addCell.menuId = "add";
        addCell.menuName = getString(R.string.a_app_manager_add);
        return addCell;
    }
}
