/*
 * Holds the contract number and password from a driver registration reply; this class only reads
 * them and never sets them.
 */
package com.jaldario.network.responses;

public class RegisterDriverResponse extends BaseResponse {

    private String contractNumber;
    private String password;

    /**
     *
     * @return
     * The contractNumber
     */
    public String getContractNumber() {
        return contractNumber;
    }

    /**
     *
     * @return
     * The password
     */
    public String getPassword() {
        return password;
    }

}
