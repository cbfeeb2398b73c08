/*
 * Handles a tap on one category row of the exam score screen. The row's tvStatus tag, an Integer
 * from 1 to 32, picks which of the activity's getCategoryItems lists becomes the static detail
 * exam scores, tested in order from 1 upward; any other tag leaves that list empty. It then opens
 * DetailExamScoreActivity with the row's tvCategory text as the category and ExamScore as the
 * origin. All view lookups go through the row view given at construction, not the view passed to
 * onClick.
 */
package app.examresult;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.quiz.core.ViewIds;
import app.quiz.core.model.Question;
import com.alrarex.accuplacer.ExamResult.DetailExamScoreActivity;
import com.alrarex.accuplacer.ExamResult.ExamScoreActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ExamRowClickListener implements View.OnClickListener
{
	/**
	 * Row layout captured when the listener is built. onClick's own view parameter shadows this
	 * name and is never read, so every tvStatus and tvCategory lookup hits this row.
	 */
	public final View view;
	/**
	 * Screen that owns the 32 category lists and starts the detail activity.
	 */
	public final ExamScoreActivity activity;

	public ExamRowClickListener(ExamScoreActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	/**
	 * Runs on every tap of the row the listener is set on. All selection work is redone per tap,
	 * and nothing is cached between taps.
	 */
	@Override
	public final void onClick(View view) {
		// Cleared first so that when the tag matches none of 1 to 32, the last value handed to
		// setDetailExamScores is this empty list, not one left from an earlier tap.
		ExamScoreActivity.setDetailExamScores(new ArrayList<Question>());
		View view2 = this.view;
		Intrinsics.checkNotNullExpressionValue(view2, "view");
		// Each level of the chain looks tvStatus up again in the same row.
		// checkNotNullExpressionValue throws if the row has no such view, before any list is
		// chosen.
		TextView tvStatus = (TextView)view2.findViewById(ViewIds.tvStatus);
		Intrinsics.checkNotNullExpressionValue(tvStatus, "view.tvStatus");
		// areEqual compares with equals against a boxed Integer, so only an Integer tag can match.
		// A tag set as the String "1" or the Long 1L fails this test and every later one.
		if (Intrinsics.areEqual(tvStatus.getTag(), 1)) {
			// Tag n maps to getCategoryItemsN throughout the chain, so tag 1 selects the first
			// category list.
			ExamScoreActivity.setDetailExamScores(activity.getCategoryItems1());
		} else {
			View view3 = this.view;
			Intrinsics.checkNotNullExpressionValue(view3, "view");
			TextView tvStatus1 = (TextView)view3.findViewById(ViewIds.tvStatus);
			Intrinsics.checkNotNullExpressionValue(tvStatus1, "view.tvStatus");
			// Tests run in ascending order and the first match wins. Because the tag is one value,
			// at most one branch assigns. A tag of 2 costs two lookups and two comparisons.
			if (Intrinsics.areEqual(tvStatus1.getTag(), 2)) {
				ExamScoreActivity.setDetailExamScores(activity.getCategoryItems2());
			} else {
				View view4 = this.view;
				Intrinsics.checkNotNullExpressionValue(view4, "view");
				TextView tvStatus2 = (TextView)view4.findViewById(ViewIds.tvStatus);
				Intrinsics.checkNotNullExpressionValue(tvStatus2, "view.tvStatus");
				// Worked case: a tag of 3 fails the tests for 1 and 2, reads tvStatus a third time
				// here and selects getCategoryItems3.
				if (Intrinsics.areEqual(tvStatus2.getTag(), 3)) {
					ExamScoreActivity.setDetailExamScores(activity.getCategoryItems3());
				} else {
					View view5 = this.view;
					Intrinsics.checkNotNullExpressionValue(view5, "view");
					TextView tvStatus3 = (TextView)view5.findViewById(ViewIds.tvStatus);
					Intrinsics.checkNotNullExpressionValue(tvStatus3, "view.tvStatus");
					// Changing a row's tag after the listener is attached still counts, because
					// the tag is read at click time, not when the listener was built.
					if (Intrinsics.areEqual(tvStatus3.getTag(), 4)) {
						ExamScoreActivity.setDetailExamScores(activity.getCategoryItems4());
					} else {
						View view6 = this.view;
						Intrinsics.checkNotNullExpressionValue(view6, "view");
						TextView tvStatus4 = (TextView)view6.findViewById(ViewIds.tvStatus);
						Intrinsics.checkNotNullExpressionValue(tvStatus4, "view.tvStatus");
						if (Intrinsics.areEqual(tvStatus4.getTag(), 5)) {
							ExamScoreActivity.setDetailExamScores(activity.getCategoryItems5());
						} else {
							View view7 = this.view;
							Intrinsics.checkNotNullExpressionValue(view7, "view");
							TextView tvStatus5 = (TextView)view7.findViewById(ViewIds.tvStatus);
							Intrinsics.checkNotNullExpressionValue(tvStatus5, "view.tvStatus");
							// Reaching this test means six tvStatus reads so far. The cost grows
							// by one lookup per level, up to 32 lookups for the last category.
							if (Intrinsics.areEqual(tvStatus5.getTag(), 6)) {
								ExamScoreActivity.setDetailExamScores(activity.getCategoryItems6());
							} else {
								View view8 = this.view;
								Intrinsics.checkNotNullExpressionValue(view8, "view");
								TextView tvStatus6 = (TextView)view8.findViewById(ViewIds.tvStatus);
								Intrinsics.checkNotNullExpressionValue(tvStatus6, "view.tvStatus");
								// Each getCategoryItems getter is called only in its own branch,
								// so one tap calls at most one of the 32 getters.
								if (Intrinsics.areEqual(tvStatus6.getTag(), 7)) {
									ExamScoreActivity.setDetailExamScores(activity.getCategoryItems7());
								} else {
									View view9 = this.view;
									Intrinsics.checkNotNullExpressionValue(view9, "view");
									TextView tvStatus7 = (TextView)view9.findViewById(ViewIds.tvStatus);
									Intrinsics.checkNotNullExpressionValue(tvStatus7, "view.tvStatus");
									// A null tag, as on a row whose tvStatus tag was never set,
									// fails every test because areEqual(null, n) is false for any
									// Integer n.
									if (Intrinsics.areEqual(tvStatus7.getTag(), 8)) {
										ExamScoreActivity.setDetailExamScores(activity.getCategoryItems8());
									} else {
										View view10 = this.view;
										Intrinsics.checkNotNullExpressionValue(view10, "view");
										TextView tvStatus8 = (TextView)view10.findViewById(ViewIds.tvStatus);
										Intrinsics.checkNotNullExpressionValue(tvStatus8, "view.tvStatus");
										if (Intrinsics.areEqual(tvStatus8.getTag(), 9)) {
											ExamScoreActivity.setDetailExamScores(activity.getCategoryItems9());
										} else {
											View view11 = this.view;
											Intrinsics.checkNotNullExpressionValue(view11, "view");
											TextView tvStatus9 = (TextView)view11.findViewById(ViewIds.tvStatus);
											Intrinsics.checkNotNullExpressionValue(tvStatus9, "view.tvStatus");
											// Matching is numeric, so tag 10 selects
											// getCategoryItems10 here and never the tag-1 branch,
											// whose equals check failed at the top.
											if (Intrinsics.areEqual(tvStatus9.getTag(), 10)) {
												ExamScoreActivity.setDetailExamScores(activity.getCategoryItems10());
											} else {
												View view12 = this.view;
												Intrinsics.checkNotNullExpressionValue(view12, "view");
												TextView tvStatus10 = (TextView)view12.findViewById(ViewIds.tvStatus);
												Intrinsics.checkNotNullExpressionValue(tvStatus10, "view.tvStatus");
												if (Intrinsics.areEqual(tvStatus10.getTag(), 11)) {
													ExamScoreActivity.setDetailExamScores(activity.getCategoryItems11());
												} else {
													View view13 = this.view;
													Intrinsics.checkNotNullExpressionValue(view13, "view");
													TextView tvStatus11 = (TextView)view13.findViewById(ViewIds.tvStatus);
													Intrinsics.checkNotNullExpressionValue(tvStatus11, "view.tvStatus");
													if (Intrinsics.areEqual(tvStatus11.getTag(), 12)) {
														ExamScoreActivity.setDetailExamScores(activity.getCategoryItems12());
													} else {
														View view14 = this.view;
														Intrinsics.checkNotNullExpressionValue(view14, "view");
														TextView tvStatus12 = (TextView)view14.findViewById(ViewIds.tvStatus);
														Intrinsics.checkNotNullExpressionValue(tvStatus12, "view.tvStatus");
														// Each getCategoryItems call hands over whatever the
														// activity returns. This listener passes the
														// returned value straight to setDetailExamScores
														// with no check of its own.
														if (Intrinsics.areEqual(tvStatus12.getTag(), 13)) {
															ExamScoreActivity.setDetailExamScores(activity.getCategoryItems13());
														} else {
															View view15 = this.view;
															Intrinsics.checkNotNullExpressionValue(view15, "view");
															TextView tvStatus13 = (TextView)view15.findViewById(ViewIds.tvStatus);
															Intrinsics.checkNotNullExpressionValue(tvStatus13, "view.tvStatus");
															if (Intrinsics.areEqual(tvStatus13.getTag(), 14)) {
																ExamScoreActivity.setDetailExamScores(activity.getCategoryItems14());
															} else {
																View view16 = this.view;
																Intrinsics.checkNotNullExpressionValue(view16, "view");
																TextView tvStatus14 = (TextView)view16.findViewById(ViewIds.tvStatus);
																Intrinsics.checkNotNullExpressionValue(tvStatus14, "view.tvStatus");
																if (Intrinsics.areEqual(tvStatus14.getTag(), 15)) {
																	ExamScoreActivity.setDetailExamScores(activity.getCategoryItems15());
																} else {
																	View view17 = this.view;
																	Intrinsics.checkNotNullExpressionValue(view17, "view");
																	TextView tvStatus15 = (TextView)view17.findViewById(ViewIds.tvStatus);
																	Intrinsics.checkNotNullExpressionValue(tvStatus15, "view.tvStatus");
																	// Order matters only for speed here: tags are
																	// distinct integers, so reordering the tests would
																	// pick the same list for any tag.
																	if (Intrinsics.areEqual(tvStatus15.getTag(), 16)) {
																		ExamScoreActivity.setDetailExamScores(activity.getCategoryItems16());
																	} else {
																		View view18 = this.view;
																		Intrinsics.checkNotNullExpressionValue(view18, "view");
																		TextView tvStatus16 = (TextView)view18.findViewById(ViewIds.tvStatus);
																		Intrinsics.checkNotNullExpressionValue(tvStatus16, "view.tvStatus");
																		if (Intrinsics.areEqual(tvStatus16.getTag(), 17)) {
																			ExamScoreActivity.setDetailExamScores(activity.getCategoryItems17());
																		} else {
																			View view19 = this.view;
																			Intrinsics.checkNotNullExpressionValue(view19, "view");
																			TextView tvStatus17 = (TextView)view19.findViewById(ViewIds.tvStatus);
																			Intrinsics.checkNotNullExpressionValue(tvStatus17, "view.tvStatus");
																			// The tag must be stored as an Integer object for
																			// these tests. An int passed to setTag is boxed to
																			// Integer, so a tag of 18 set that way matches here.
																			if (Intrinsics.areEqual(tvStatus17.getTag(), 18)) {
																				ExamScoreActivity.setDetailExamScores(activity.getCategoryItems18());
																			} else {
																				View view20 = this.view;
																				Intrinsics.checkNotNullExpressionValue(view20, "view");
																				TextView tvStatus18 = (TextView)view20.findViewById(ViewIds.tvStatus);
																				Intrinsics.checkNotNullExpressionValue(tvStatus18, "view.tvStatus");
																				if (Intrinsics.areEqual(tvStatus18.getTag(), 19)) {
																					ExamScoreActivity.setDetailExamScores(activity.getCategoryItems19());
																				} else {
																					View view21 = this.view;
																					Intrinsics.checkNotNullExpressionValue(view21, "view");
																					TextView tvStatus19 = (TextView)view21.findViewById(ViewIds.tvStatus);
																					Intrinsics.checkNotNullExpressionValue(tvStatus19, "view.tvStatus");
																					// Tag 20 lands here after nineteen failed
																					// comparisons and twenty reads of tvStatus from the
																					// stored row.
																					if (Intrinsics.areEqual(tvStatus19.getTag(), 20)) {
																						ExamScoreActivity.setDetailExamScores(activity.getCategoryItems20());
																					} else {
																						View view22 = this.view;
																						Intrinsics.checkNotNullExpressionValue(view22, "view");
																						TextView tvStatus20 = (TextView)view22.findViewById(ViewIds.tvStatus);
																						Intrinsics.checkNotNullExpressionValue(tvStatus20, "view.tvStatus");
																						if (Intrinsics.areEqual(tvStatus20.getTag(), 21)) {
																							ExamScoreActivity.setDetailExamScores(activity.getCategoryItems21());
																						} else {
																							View view23 = this.view;
																							Intrinsics.checkNotNullExpressionValue(view23, "view");
																							TextView tvStatus21 = (TextView)view23.findViewById(ViewIds.tvStatus);
																							Intrinsics.checkNotNullExpressionValue(tvStatus21, "view.tvStatus");
																							if (Intrinsics.areEqual(tvStatus21.getTag(), 22)) {
																								ExamScoreActivity.setDetailExamScores(activity.getCategoryItems22());
																							} else {
																								View view24 = this.view;
																								Intrinsics.checkNotNullExpressionValue(view24, "view");
																								TextView tvStatus22 = (TextView)view24.findViewById(ViewIds.tvStatus);
																								Intrinsics.checkNotNullExpressionValue(tvStatus22, "view.tvStatus");
																								if (Intrinsics.areEqual(tvStatus22.getTag(), 23)) {
																									ExamScoreActivity.setDetailExamScores(activity.getCategoryItems23());
																								} else {
																									View view25 = this.view;
																									Intrinsics.checkNotNullExpressionValue(view25, "view");
																									TextView tvStatus23 = (TextView)view25.findViewById(ViewIds.tvStatus);
																									Intrinsics.checkNotNullExpressionValue(tvStatus23, "view.tvStatus");
																									if (Intrinsics.areEqual(tvStatus23.getTag(), 24)) {
																										ExamScoreActivity.setDetailExamScores(activity.getCategoryItems24());
																									} else {
																										View view26 = this.view;
																										Intrinsics.checkNotNullExpressionValue(view26, "view");
																										TextView tvStatus24 = (TextView)view26.findViewById(ViewIds.tvStatus);
																										Intrinsics.checkNotNullExpressionValue(tvStatus24, "view.tvStatus");
																										// Once any branch is taken, the rest of the chain is
																										// skipped and control goes straight to building the
																										// Intent below.
																										if (Intrinsics.areEqual(tvStatus24.getTag(), 25)) {
																											ExamScoreActivity.setDetailExamScores(activity.getCategoryItems25());
																										} else {
																											View view27 = this.view;
																											Intrinsics.checkNotNullExpressionValue(view27, "view");
																											TextView tvStatus25 = (TextView)view27.findViewById(ViewIds.tvStatus);
																											Intrinsics.checkNotNullExpressionValue(tvStatus25, "view.tvStatus");
																											if (Intrinsics.areEqual(tvStatus25.getTag(), 26)) {
																												ExamScoreActivity.setDetailExamScores(activity.getCategoryItems26());
																											} else {
																												View view28 = this.view;
																												Intrinsics.checkNotNullExpressionValue(view28, "view");
																												TextView tvStatus26 = (TextView)view28.findViewById(ViewIds.tvStatus);
																												Intrinsics.checkNotNullExpressionValue(tvStatus26, "view.tvStatus");
																												// At the deepest levels one tap still does bounded
																												// work: each level is a view lookup and an equals
																												// call, 27 of each for tag 27.
																												if (Intrinsics.areEqual(tvStatus26.getTag(), 27)) {
																													ExamScoreActivity.setDetailExamScores(activity.getCategoryItems27());
																												} else {
																													View view29 = this.view;
																													Intrinsics.checkNotNullExpressionValue(view29, "view");
																													TextView tvStatus27 = (TextView)view29.findViewById(ViewIds.tvStatus);
																													Intrinsics.checkNotNullExpressionValue(tvStatus27, "view.tvStatus");
																													if (Intrinsics.areEqual(tvStatus27.getTag(), 28)) {
																														ExamScoreActivity.setDetailExamScores(activity.getCategoryItems28());
																													} else {
																														View view30 = this.view;
																														Intrinsics.checkNotNullExpressionValue(view30, "view");
																														TextView tvStatus28 = (TextView)view30.findViewById(ViewIds.tvStatus);
																														Intrinsics.checkNotNullExpressionValue(tvStatus28, "view.tvStatus");
																														if (Intrinsics.areEqual(tvStatus28.getTag(), 29)) {
																															ExamScoreActivity.setDetailExamScores(activity.getCategoryItems29());
																														} else {
																															View view31 = this.view;
																															Intrinsics.checkNotNullExpressionValue(view31, "view");
																															TextView tvStatus29 = (TextView)view31.findViewById(ViewIds.tvStatus);
																															Intrinsics.checkNotNullExpressionValue(tvStatus29, "view.tvStatus");
																															// Tag 30 selects getCategoryItems30; the two
																															// remaining tests below handle 31 and 32.
																															if (Intrinsics.areEqual(tvStatus29.getTag(), 30)) {
																																ExamScoreActivity.setDetailExamScores(activity.getCategoryItems30());
																															} else {
																																View view32 = this.view;
																																Intrinsics.checkNotNullExpressionValue(view32, "view");
																																TextView tvStatus30 = (TextView)view32.findViewById(ViewIds.tvStatus);
																																Intrinsics.checkNotNullExpressionValue(tvStatus30, "view.tvStatus");
																																// Adding a category 33 means nesting another else
																																// with its own test inside the tag-32 else, plus a
																																// getCategoryItems33 on the activity.
																																if (Intrinsics.areEqual(tvStatus30.getTag(), 31)) {
																																	ExamScoreActivity.setDetailExamScores(activity.getCategoryItems31());
																																} else {
																																	View view33 = this.view;
																																	Intrinsics.checkNotNullExpressionValue(view33, "view");
																																	TextView tvStatus31 = (TextView)view33.findViewById(ViewIds.tvStatus);
																																	Intrinsics.checkNotNullExpressionValue(tvStatus31, "view.tvStatus");
																																	// Last test. A tag of 0, a negative number, anything
																																	// above 32 or a non-Integer falls out of the chain
																																	// with the empty list from the start still in place.
																																	if (Intrinsics.areEqual(tvStatus31.getTag(), 32)) {
																																		ExamScoreActivity.setDetailExamScores(activity.getCategoryItems32());
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Built whichever branch ran, so a row with an unmatched tag still opens the detail screen
		// after the empty list was set.
		Intent intent = new Intent(activity, DetailExamScoreActivity.class);
		View view34 = this.view;
		Intrinsics.checkNotNullExpressionValue(view34, "view");
		// The category text comes from the same stored row. Unlike the tvStatus lookups, a missing
		// view here is handled by an explicit null test.
		TextView tvCategory = (TextView)view34.findViewById(ViewIds.tvCategory);
		if (tvCategory != null) {
			// Uses the same two extra keys the subject date progress listener fills, with the
			// origin value ExamScore instead of SubjectDateProgress.
			intent.putExtra("Category", tvCategory.getText().toString());
			intent.putExtra("comingFrom", "ExamScore");
			activity.startActivity(intent);
		} else {
			// Reached only when the row lacks tvCategory. The detail score list has already been
			// replaced by then, so the static state changes even though no screen opens.
			Intrinsics.throwNpe();
			throw null;
		}
	}
}
