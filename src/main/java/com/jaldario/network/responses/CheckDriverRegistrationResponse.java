/*
 * Reply to the driver registration check, carrying car and personal data, the list of documents
 * still to scan, and the car state. The contract number and password may come from the reply or be
 * supplied through the constructor or setUserInfo. getData merges them with carData into a
 * BridgeRegistrationData.
 */
package com.jaldario.network.responses;

import com.jaldario.taxi.activities.registration.utils.BridgeRegistrationData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CheckDriverRegistrationResponse extends BaseResponse {

    /* Поля */
    private String                      contract_number;
    private String                      password;
    private CarData                     carData;
    /**
     * Starts empty, so the getter returns an empty list rather than null unless the field is
     * replaced.
     */
    private List<String>                needDocScreenList = new ArrayList<>();
    private String                      carState;

    /* Конструкторы */
    public CheckDriverRegistrationResponse() {
        // The credentials start as empty strings, so registration data built later never receives
        // null credentials unless they are overwritten.
        contract_number = "";
        password = "";
    }
    public CheckDriverRegistrationResponse(String number, String password) {
        this.contract_number = number;
        this.password = password;
    }

    /* Методы */
    private BridgeRegistrationData buildRegistrationData() {
        BridgeRegistrationData data = new BridgeRegistrationData();
        data.extractDataResponse(carData, contract_number, password);
        return data;
    }
    public void setUserInfo(String number, String pwd) {
        this.contract_number = number;
        this.password = pwd;
    }

    /* Геттеры */
    public BridgeRegistrationData getData() {
        // Returns null when the reply had no carData, and otherwise builds a new object on each
        // call.
        if (carData != null) {
            return buildRegistrationData();
        }
        return null;
    }
    public List<String> getNeedDocScreenList() {
        return needDocScreenList;
    }
    public String getState() {
        return carState;
    }

    /**
     * Personal and home-city details of the driver, copied into the registration data.
     */
    public static class CarData implements Serializable {

        /* Поля */
        private String              email;
        private double              homeCityLat;
        private double              homeCityLon;
        private String              firstName;
        private String              mobilePhone;
        private String              homeCityName;
        private String              patronymic;
        private String              surname;
        /* Статические поля */
        private static final long serialVersionUID = 994620636554571826L;
        /* Геттеры */
        public String getEmail() {
            return email;
        }
        public String getFirstName() {
            return firstName;
        }
        public double getHomeCityLat() {
            return homeCityLat;
        }
        public double getHomeCityLon() {
            return homeCityLon;
        }
        public String getHomeCityName() {
            return homeCityName;
        }
        public String getMobilePhone() {
            return mobilePhone;
        }
        public String getPatronymic() {
            return patronymic;
        }
        public String getSurname() {
            return surname;
        }
    }
}
