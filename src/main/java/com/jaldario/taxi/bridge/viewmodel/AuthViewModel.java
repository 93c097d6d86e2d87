/*
 * Gives the login screen access to account data held by the AppDependencies repository passed to
 * the constructor. Every method forwards one call to it and keeps no local state, so each read
 * reflects the repository at that moment.
 */
package com.jaldario.taxi.bridge.viewmodel;

import androidx.lifecycle.ViewModel;

import app.data.AppDependencies;
import app.data.AppInfo;

import com.jaldario.taxi.bridge.data.BridgeCity;

import java.util.List;

public class AuthViewModel extends ViewModel {
    private AppDependencies repository;
    public AuthViewModel(AppDependencies repository) {
        this.repository = repository;
    }
    public void login(String contractNumber, String password,String phone){
        repository.saveCredentials(contractNumber,password,phone);
    }
    /**
     * Any nonzero order status counts as an active order.
     */
    public boolean hasActiveOrder(){
        return repository.getOrderStatus() != 0;
    }
    public AppInfo getProfile(){
        return repository.getAppInfo();
    }
    public String getToken(){
        return repository.getToken();
    }
    public String getDriverId(){
        return String.valueOf(repository.getDriverId());
    }
    public String getDriverName(){
        return repository.getUserName();
    }
    public void saveCities(List<BridgeCity> list){
        repository.saveCities(list);
    }
    public int getMessageCount() {
        return repository.getMessageCount();
    }
}
