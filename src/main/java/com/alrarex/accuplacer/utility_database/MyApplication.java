/*
 * Creates the quiz database once, when the application starts, and exposes both the application
 * and the database through static getters. Both getters return null until onCreate has run.
 */
package com.alrarex.accuplacer.utility_database;

import android.app.Application;

import app.quiz.ui.AppDatabase;

/**
 * The application: holds the one quiz database that every screen reads.
 */
public final class MyApplication extends Application {
    private static MyApplication instance;
    private static AppDatabase database;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        database = new AppDatabase(this);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static AppDatabase getDatabase() {
        return database;
    }
}
