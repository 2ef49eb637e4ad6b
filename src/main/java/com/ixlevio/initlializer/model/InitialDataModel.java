package com.ixlevio.initlializer.model;

public class InitialDataModel {
}
