/*
 * The smallest user contract the base module needs; BaseApplication.addHttpTokenHeader calls
 * getToken to build the request header.
 */
package com.dorbero.base.mei.entity;

/**
 * What the base module needs of the signed-in user: the token it sends with every request.
 */
public interface IUserInfo {
    String getToken();
}
